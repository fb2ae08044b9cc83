package com.dalvano.android.ui.groupsChat

interface ChatLoadingListener {
    fun onLoadingStarted()
    fun onLoadingFinished()
}
