/*
 * Exposes stored sessions as paged LiveData, built from the repository's paged source and a
 * SessionBoundaryCallback. That callback is given the API service, the repository and
 * viewModelScope. The builder and the LiveData are both lazy, so nothing is set up until sessions
 * is first read. onRefresh starts a delete of all sessions and sets the callback's page back to 1.
 */
package com.dalvano.android.ui.sessions

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.SessionBoundaryCallback
import com.dalvano.android.data.SessionRepository
import com.dalvano.android.models.Session
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SessionsViewModel(
    private var keytoApi: ApiService,
    private val sessionRepository: SessionRepository
) : ViewModel(), LogTagged {

    private val boundaryCallback =
        SessionBoundaryCallback(
            keytoApi,
            sessionRepository,
            viewModelScope
        )

    private val pagedList by lazy {
        val config = PagedList.Config.Builder()
            .setPageSize(50)
            .setEnablePlaceholders(false)
            .build()

        LivePagedListBuilder(sessionRepository.getPagedSessions(), config)
            .setBoundaryCallback(boundaryCallback)
    }

    val sessions: LiveData<PagedList<Session>> by lazy {
        pagedList.build()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any coroutine still running in viewModelScope, including a delete started by
        // onRefresh.
        viewModelScope.cancel()
    }

    /**
     * Clears the stored sessions and loads again from the first page.
     */
    fun onRefresh() {
        // The delete runs in a coroutine, so page = 1 below is set without waiting for the
        // rows to be removed.
        viewModelScope.launch {
            sessionRepository.deleteAll()
        }
        boundaryCallback.page = 1
    }
}
