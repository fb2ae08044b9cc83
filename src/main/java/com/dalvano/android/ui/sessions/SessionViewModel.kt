/*
 * Holds the state for one session's detail screen: the selected id, the session looked up from the
 * repository, display rows built from it, and delete and error results wrapped in Event.
 * setSessionId feeds the id into a switchMap over the repository. loadItems and deleteLog both
 * read the current session value, so they see a session only while that LiveData is being
 * observed. Deleting calls the API first and removes the local copy only after a successful
 * response.
 */
package com.dalvano.android.ui.sessions

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.R
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.Event
import com.dalvano.android.data.SessionRepository
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.decorators.SessionDecorator
import com.dalvano.android.decorators.RowDecorator
import com.dalvano.android.models.Session
import com.dalvano.android.utils.LogTagged
import java.util.ArrayList
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SessionViewModel(private val keytoApi: ApiService, private val sessionRepository: SessionRepository)
    : ViewModel(), LogTagged {

    /**
     * Mirrors the last id passed to setSessionId so callers can skip setting an unchanged id.
     */
    var sessionId: String? = null
        private set

    private val sessionIdInput = MutableLiveData<String>()
    /**
     * A new repository lookup starts for every id pushed into sessionIdInput.
     */
    val session = Transformations.switchMap(sessionIdInput) { id ->
        sessionRepository.find(id)
    }

    private val mutableItems = MutableLiveData<List<Any>>()
    val items: LiveData<List<Any>> = mutableItems

    private val mutableDeleteResult = MutableLiveData<Event<Session>>()
    val deleteResult: LiveData<Event<Session>> = mutableDeleteResult

    private val mutableErrorResult = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>> = mutableErrorResult

    fun setSessionId(id: String) {
        sessionId = id
        sessionIdInput.value = id
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    /**
     * Builds label and row pairs. DATE and KEYTO LEVEL always appear, while the feel pair and
     * NOTES appear only when present. For example, a session with no feel label and empty content
     * yields four entries. A null session publishes an empty list.
     */
    fun loadItems() {
        val items = ArrayList<Any>()
        val session = session.value
        if (session != null) {
            val decorator = SessionDecorator(session)

            items.add(LabeledItem("DATE"))
            val dateTitle = RowDecorator(decorator.getFormattedDate())
            items.add(dateTitle)

            items.add(LabeledItem("KEYTO LEVEL"))
            val levelTitle = RowDecorator(SessionDecorator(session).getLevelLabel())
            items.add(levelTitle)

            val feeling = decorator.getFeelLabel()
            if (feeling != null) {
                items.add(LabeledItem("HOW DO YOU FEEL?"))
                val feelTitle = RowDecorator(feeling)
                items.add(feelTitle)
            }

            val notes = session.content
            if (notes != null && notes.isNotEmpty()) {
                items.add(LabeledItem("NOTES"))
                val notesTitle = RowDecorator(notes)
                items.add(notesTitle)
            }
        }
        mutableItems.value = items
    }

    fun deleteLog(appContext: Context) {
        val session = session.value
        if (session != null) {
            val call = keytoApi.deleteSession(session.id)
            call.enqueue(object : Callback<Void> {
                // Retrofit on Android delivers these callbacks on the main thread, so the LiveData
                // values can be set directly here.
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (response.isSuccessful) {
                        // The local delete runs in a coroutine while the result event is published
                        // at once, so observers may react before the repository delete finishes.
                        viewModelScope.launch {
                            sessionRepository.safeDelete(session)
                        }
                        mutableDeleteResult.value = Event(session)
                    } else {
                        val errorMessage = appContext.getString(R.string.error_delete_session)
                        mutableErrorResult.value = Event(errorMessage)
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    val errorMessage = appContext.getString(R.string.error_delete_session)
                    mutableErrorResult.value = Event(errorMessage)
                }
            })
        } else {
            val errorMessage = appContext.getString(R.string.error_delete_session)
            mutableErrorResult.value = Event(errorMessage)
        }
    }
}
