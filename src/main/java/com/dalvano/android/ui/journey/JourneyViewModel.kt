/*
 * Builds the item list for the journey screen from server progress history, locally stored
 * sessions and weights, and the user's current lesson. On construction and on reload, the journey
 * is fetched from the API and its sessions and weights are written to the repositories. The
 * repository LiveData queries, which start one month before construction, then supply those
 * records. buildItems reads whatever values are loaded at call time, updates counters on
 * User.currentUser, and publishes an ordered list of decorators through items. refreshUser
 * separately sends the device time zone and emits the returned user as a one-shot Event.
 */
package com.dalvano.android.ui.journey

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalvano.android.BuildConfig
import com.dalvano.android.R
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.Event
import com.dalvano.android.data.ProgramLessonRepository
import com.dalvano.android.data.SessionRepository
import com.dalvano.android.data.WeightRepository
import com.dalvano.android.models.ProgressHistory
import com.dalvano.android.models.Session
import com.dalvano.android.models.User
import com.dalvano.android.models.Weight
import com.dalvano.android.models.program.ProgramLesson
import com.dalvano.android.utils.LogTagged
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.decorators.dashboard.DashboardProgramLessonDecorator
import com.dalvano.android.decorators.journey.JourneySessionsChartDecorator
import com.dalvano.android.decorators.journey.JourneyHeaderDecorator
import com.dalvano.android.decorators.journey.JourneyWeightsChartDecorator
import com.dalvano.android.program.state.EmptyState

import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

import kotlin.math.max

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.threeten.bp.ZonedDateTime

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JourneyViewModel(
    private val keytoApi: ApiService,
    private val programLessonRepository: ProgramLessonRepository,
    private val sessionRepository: SessionRepository,
    private val weightRepository: WeightRepository,
) : ViewModel(), LogTagged {

    /**
     * Captured once per instance, so the query window and the demo date rewriting both stay fixed
     * to construction time.
     */
    private val time = ZonedDateTime.now()
    /**
     * For example, an instance created on the 15th of a month queries records from the 15th of the
     * previous month onward.
     */
    private val journeyStartDate: Date = Date(time.minusMonths(1).toInstant().toEpochMilli())

    private val currentLessonIndex = MutableLiveData<Int>()
    /**
     * The switchMap repeats the repository lookup whenever the index changes; only buildItems sets
     * the index.
     */
    val currentLesson: LiveData<ProgramLesson> = Transformations.switchMap(currentLessonIndex) { index ->
        programLessonRepository.findByIndex(index)
    }
    val sessions: LiveData<List<Session>> = sessionRepository.getSessionsByDate(journeyStartDate)
    val weights: LiveData<List<Weight>> = weightRepository.getWeightsByDate(journeyStartDate)

    val items = MutableLiveData<List<Any>>()

    private val loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = loading

    private val userResult = MutableLiveData<Event<User>>()
    val userLiveData: LiveData<Event<User>> = userResult

    /**
     * In the demo build type, dates are spread backward from construction time: entry i gets time
     * minus i days, so the third session is two days old. The counter restarts for weights, so
     * both lists begin at time. Other build types leave the dates untouched.
     */
    private fun fixCreationDates(history: ProgressHistory) {
        if (BuildConfig.BUILD_TYPE == "demo") {
            // Sessions
            var index: Long = 0
            for (session in history.sessions) {
                session.creation_date_time = Date(time.minusDays(index++).toInstant().toEpochMilli())
            }

            // Weights
            index = 0
            for (weight in history.weights) {
                weight.creation_date_time = Date(time.minusDays(index++).toInstant().toEpochMilli())
            }
        }
    }

    /**
     * Returns the newest loaded session. If none is loaded, it builds an active session from the
     * id and time stored on the user. It returns null if either of those is missing.
     */
    private fun currentSession(): Session? {
        var currentSession = sessions.value?.maxByOrNull { it.creation_date_time }

        if (currentSession == null) {
            // Fall back to the session stored on the user
            val sessionId = User.currentUser.currentSession
            val createdAt = User.currentUser.currentSessionAt
            if (sessionId != null && createdAt != null) {
                currentSession = Session(
                    value = sessionId,
                    creation_date_time = Date(createdAt.toInstant().toEpochMilli()),
                    status = "active",
                )
            }
        }

        return currentSession
    }

    private fun currentWeight(): Weight? {
        return weights.value?.maxByOrNull { it.creation_date_time }
    }

    /**
     * Dates are fixed before the insert so the stored rows carry the rewritten values; sessions
     * are inserted before weights inside viewModelScope.
     */
    private fun handleServerSuccess(history: ProgressHistory) {
        fixCreationDates(history)

        viewModelScope.launch {
            sessionRepository.insert(history.sessions)
            weightRepository.insertWeights(history.weights)
        }
    }

    private fun loadJourney() {
        fetchJourney()
    }

    private fun fetchJourney() {
        // A failure, an unsuccessful status or an empty body stores nothing, and the only effect
        // is that loading becomes false.
        keytoApi.getJourney().enqueue(object : Callback<ProgressHistory> {
            override fun onFailure(call: Call<ProgressHistory>, t: Throwable) {
                loading.value = false
            }

            override fun onResponse(
                call: Call<ProgressHistory>,
                response: Response<ProgressHistory>
            ) {
                loading.value = false
                if (response.isSuccessful) {
                    response.body()?.also { handleServerSuccess(it) }
                }
            }
        })
    }

    /**
     * Every field but the time zone id is null. A successful body is wrapped in an Event, and
     * failures are ignored.
     */
    fun refreshUser() {
        val timezone = TimeZone.getDefault()
        keytoApi.updateSelf(
            null, null, null, null, null, null, timezone.id, null, null
        ).enqueue(object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                if (response.isSuccessful) {
                    response.body()?.let { userResult.value = Event(it) }
                }
            }

            override fun onFailure(call: Call<User>, t: Throwable) {
            }
        })
    }

    fun reload() {
        loadJourney()
    }

    /**
     * The init block runs after the property initializers, so the repository queries already exist
     * when the fetch starts.
     */
    init {
        loadJourney()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops any repository inserts still running from handleServerSuccess.
        this.viewModelScope.cancel()
    }

    fun buildItems(appContext: Context) {
        // The index is assigned only when it differs, so the switchMap does not redo the lookup on
        // every build.
        if (currentLessonIndex.value != User.currentUser.currentLessonIndex) {
            currentLessonIndex.value = User.currentUser.currentLessonIndex
        }

        // Counts only grow: with a stored count of 10 and 7 loaded sessions, the count stays 10.
        sessions.value?.size?.also {
            User.currentUser.sessionsCount = max(User.currentUser.sessionsCount, it)
        }
        weights.value?.size?.also {
            User.currentUser.weightsCount = max(User.currentUser.weightsCount, it)
        }

        val currentSession = currentSession()
        val currentWeight = currentWeight()

        val currentLesson = currentLesson.value

        val items = ArrayList<Any>()

        // The list order is header, optional tasks section, sessions chart, weights chart, then
        // the empty state.
        items.add(JourneyHeaderDecorator(currentSession))

        if (currentLesson != null) {
            items.add(LabeledItem(appContext.getString(R.string.journey_tasks)))
            items.add(DashboardProgramLessonDecorator(currentLesson))
        }

        items.add(
            LabeledItem(
                appContext.getString(R.string.journey_chart_sessions),
                appContext.getString(R.string.see_more),
                "sessions",
                null
            )
        )
        // The chart receives the possibly fallback session and the raw list, which is null when
        // nothing has loaded yet.
        items.add(JourneySessionsChartDecorator(currentSession, sessions.value))

        items.add(
            LabeledItem(
                appContext.getString(R.string.journey_chart_weights),
                appContext.getString(R.string.see_more),
                "weights",
                null
            )
        )
        items.add(JourneyWeightsChartDecorator(currentWeight, weights.value))

        items.add(EmptyState())

        // Each call replaces the whole list, so observers always receive a new list.
        this.items.value = items
    }

}
