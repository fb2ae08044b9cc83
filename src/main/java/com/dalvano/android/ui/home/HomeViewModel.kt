/*
 * Loads the home screen data from the API as soon as the view model is created. On a successful
 * response it first uploads every locally stored session, then writes the returned series,
 * courses, lessons, categories and featured items into their repositories. Each session upload
 * marks the session as processing, swaps the local row for the server's copy on success, and
 * clears the mark on an error response or failure. An optional FCM token check stores the token in
 * SharedPreferences and registers it with the API when it differs from the stored one.
 */
package com.dalvano.android.ui.home

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.api.ApiService
import com.dalvano.android.api.FireAndForgetCall
import com.dalvano.android.data.CategoryRepository
import com.dalvano.android.data.MealIdeaRepository
import com.dalvano.android.data.MealPlanRepository
import com.dalvano.android.data.ProgramCourseRepository
import com.dalvano.android.data.ProgramLessonRepository
import com.dalvano.android.data.RecipeRepository
import com.dalvano.android.data.SeriesRepository
import com.dalvano.android.data.SessionRepository
import com.dalvano.android.models.HomeScreenData
import com.dalvano.android.models.Session
import com.dalvano.android.utils.LogTagged
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("PropertyName")
class HomeViewModel(
        private val keytoApi: ApiService,
        private val categoryRepository: CategoryRepository,
        private val mealIdeaRepository: MealIdeaRepository,
        private val mealPlanRepository: MealPlanRepository,
        private val programCourseRepository: ProgramCourseRepository,
        private val programLessonRepository: ProgramLessonRepository,
        private val recipeRepository: RecipeRepository,
        private val seriesRepository: SeriesRepository,
        private val sessionRepository: SessionRepository
): ViewModel(), LogTagged {

    /**
     * The request is enqueued from init, so each new instance fetches once; a failed request
     * leaves the repositories untouched.
     */
    init {
        loadHome()
    }

    private fun handleLoadResourcesSuccess(resources: HomeScreenData) {
        // Session uploads start only after a successful home load, and run alongside the cache
        // writes below.
        syncSessions()
        viewModelScope.launch {
            resources.series?.let { seriesRepository.upsert(it) }
            resources.courses.let { courses ->
                if (courses.isNotEmpty()) {
                    // Pruning goes by the response's ids before inserting.
                    programCourseRepository.deleteWithNonIds(courses.map { it.id })
                    programCourseRepository.insert(courses)
                    courses.forEach { course ->
                        programLessonRepository.deleteWithNonIds(course.id, course.lessons.map { it.id })
                        programLessonRepository.insertAll(course.lessons)
                    }
                }
            }
            // The same empty-list guard as for courses protects cached categories.
            resources.categories.takeIf { it.isNotEmpty() }?.let { categories ->
                categoryRepository.deleteWithNonIds(categories.map { it.id })
                categoryRepository.insert(categories)
            }
            // Featured items are only inserted, with no pruning step.
            recipeRepository.insert(resources.featured_recipes)
            mealIdeaRepository.insert(resources.featured_meal_ideas)
            mealPlanRepository.insert(resources.featured_meal_plans)
        }
    }
    private fun isTokenStale(currentToken: String, prefs: SharedPreferences): Boolean {
        // With no stored token this yields null, which never equals the current token, so the
        // first check always reports stale.
        val token = prefs.getString("KTUserNotificationDeviceToken", null)
        return token != currentToken
    }
    private fun loadHome() {
        this.keytoApi.getResources().enqueue(object : Callback<HomeScreenData> {
            override fun onResponse(call: Call<HomeScreenData>, response: Response<HomeScreenData>) {
                if (response.isSuccessful) {
                    // A successful response with no body is ignored.
                    response.body()?.let { body -> handleLoadResourcesSuccess(body) }
                }
            }
            override fun onFailure(call: Call<HomeScreenData>, t: Throwable) { }
        })
    }
    private fun registerDeviceToken(currentToken: String, prefs: SharedPreferences) {
        // The token is saved before the request is enqueued, so later checks with the same token
        // skip registration whatever the request's outcome.
        prefs.edit().putString("KTUserNotificationDeviceToken", currentToken).apply()
        FireAndForgetCall(keytoApi.registerNotificationDevice(
                "android",
                currentToken,
                "com.dalvano.android"
        )).enqueue()
    }
    private fun syncSessions() {
        // Sessions are read synchronously, and each one gets its own independent upload.
        sessionRepository.getAllSessions().forEach { session ->
            syncSession(session)
        }
    }
    private fun syncSession(session: Session) {
        // The processing flag is set in a coroutine, so it can land after the request below has
        // been enqueued.
        viewModelScope.launch { sessionRepository.updateProcessing(session, 1) }
        // The Z pattern writes the zone offset, for example +0100, after the milliseconds.
        val creationDateTimeString = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale("en_US_POSIX"))
                .format(session.creation_date_time)
        // A session with no raw data returns here, still marked as processing and never uploaded.
        val rawData = session.raw_data ?: return
        keytoApi.createSession(
                session.device_name,
                session.version,
                session.device_calibrated_modifier,
                session.device_calibrated_c_adc,
                session.voltage_data,
                session.adc_min_moving_10,
                session.firmware_version,
                session.value,
                rawData,
                session.feel,
                session.content,
                creationDateTimeString
        ).enqueue(object : Callback<Session> {
            override fun onResponse(call: Call<Session>, response: Response<Session>) {
                if (response.isSuccessful) {
                    // A successful response with no body also returns early and leaves the
                    // processing flag at 1.
                    val newSession = response.body() ?: return
                    viewModelScope.launch {
                        // The server copy is upserted before the local row is deleted.
                        sessionRepository.upsert(newSession)
                        sessionRepository.safeDelete(session)
                    }
                } else {
                    // Resetting to 0 lets a later sync retry this session.
                    viewModelScope.launch { sessionRepository.updateProcessing(session, 0) }
                }
            }
            override fun onFailure(call: Call<Session>, t: Throwable) {
                logger.w(t, "Failed to upload session")
                viewModelScope.launch { sessionRepository.updateProcessing(session, 0) }
            }
        })
    }

    @Suppress("unused")
    fun fetchFcmToken(prefs: SharedPreferences) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(object : OnCompleteListener<String> {
            override fun onComplete(task: Task<String>) {
                // Incomplete or failed tasks end the check without touching the stored token.
                if (!task.isComplete) {
                    return
                }
                if (!task.isSuccessful) {
                    logger.w(task.exception)
                    return
                }
                task.result?.let { token ->
                    logger.d(token)
                    if (isTokenStale(token, prefs)) {
                        registerDeviceToken(token, prefs)
                    }
                }
            }
        })
    }
    override fun onCleared() {
        super.onCleared()
        // This cancels any pending repository writes started from the callbacks.
        viewModelScope.cancel()
    }
}
