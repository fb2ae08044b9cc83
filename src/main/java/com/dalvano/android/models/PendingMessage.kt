/*
 * Room entity for table pending_messages, one message per row; an id of 0 lets Room assign the key
 * on insert.
 */
package com.dalvano.android.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pending_messages")
data class PendingMessage(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val user_id: String?,
    val group_id: String?,
    val title: String?,
    val body: String?,
    val icon: String?,
    val created_at: String?,
    val user_name: String?
)
