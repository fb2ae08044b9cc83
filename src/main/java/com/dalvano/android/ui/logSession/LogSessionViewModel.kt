/*
 * Turns a finished DeviceSession into a Session, saves it through SessionRepository in
 * viewModelScope without waiting, and raises the current user's session count at once.
 * createSession therefore returns before the save ends, and the cancel in onCleared can stop an
 * unfinished save.
 */
package com.dalvano.android.ui.logSession

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.data.SessionRepository
import com.dalvano.android.lib.log.DeviceSession
import com.dalvano.android.models.Session
import com.dalvano.android.models.User
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LogSessionViewModel(
    private val sessionRepository: SessionRepository
) : ViewModel(), LogTagged {

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    fun createSession(deviceSession: DeviceSession): Session {
        val session = Session.CREATOR.newFromDeviceSession(deviceSession)
        viewModelScope.launch {
            sessionRepository.upsert(session)
        }
        User.currentUser.apply {
            sessionsCount++
        }
        return session
    }
}
