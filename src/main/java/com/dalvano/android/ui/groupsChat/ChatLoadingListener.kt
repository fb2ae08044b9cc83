/*
 * Click callbacks that ChatActivity implements for the composer's attach and send actions.
 */
package com.dalvano.android.ui.groupsChat

interface ChatLoadingListener {
    fun onAttachClicked()
    fun onSendClicked()
}
