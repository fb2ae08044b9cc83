/*
 * Forwards each call to PendingMessageDao unchanged, reading messages by group id.
 */
package com.dalvano.android.data

import com.dalvano.android.models.PendingMessage

class PendingMessageRepository(private val dao: PendingMessageDao) {
    fun insertMessage(message: PendingMessage) {
        // The row id returned by insert is discarded.
        dao.insert(message)
    }

    fun getMessagesByGroup(groupId: String): List<PendingMessage>? = dao.findByKey(groupId)

    fun deleteMessages(userId: String, groupId: String) {
        dao.delete(userId, groupId)
    }
}
