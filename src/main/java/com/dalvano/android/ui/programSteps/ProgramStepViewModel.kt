/*
 * Turns the requested program step into the list of row decorators for ProgramStepAdapter and
 * reports lesson results to the server. The caller sets the lesson and the step id. Each feeds a
 * LiveData that switchMaps into a repository query. renderItems then resolves the step, taking it
 * from stepLive when that already matches the requested id and otherwise straight from the
 * repository, and publishes rows on items once per distinct step. createProgramEvent posts a
 * result. On success it bumps the lesson's stored events count and possibly the user's current
 * lesson index before emitting the event, and on failure it emits a message on errorLiveData.
 */
package com.dalvano.android.ui.programSteps

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.R
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.Event
import com.dalvano.android.data.ProgramLessonRepository
import com.dalvano.android.data.ProgramStepRepository
import com.dalvano.android.data.ProgramStepWithChoicesAndRulesRepository
import com.dalvano.android.decorators.program.ProgramStepChoiceDecorator
import com.dalvano.android.decorators.program.ProgramStepCompletionDecorator
import com.dalvano.android.decorators.program.ProgramStepContentDecorator
import com.dalvano.android.decorators.program.ProgramStepImageDecorator
import com.dalvano.android.decorators.program.ProgramStepTitleDecorator
import com.dalvano.android.models.User
import com.dalvano.android.models.program.LessonResultRequest
import com.dalvano.android.models.program.ProgramLesson
import com.dalvano.android.models.program.ProgramStep
import com.dalvano.android.models.program.ProgramStepWithChoicesAndRules
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProgramStepViewModel(
    private val keytoApi: ApiService,
    private val programLessonRepository: ProgramLessonRepository,
    private val programStepRepository: ProgramStepRepository,
    private val programStepWithChoicesAndRulesRepository: ProgramStepWithChoicesAndRulesRepository
) : ViewModel(), LogTagged {

    /**
     * [currentStep] relates to UI and is set by renderItems()
     */
    private var currentStep: ProgramStep? = null

    /**
     * [currentStepId] is the requested step id, not related to UI
     */
    private var currentStepId: String? = null

    /**
     * Supplies steps_count for the title progress, and the lesson id and index after a successful
     * event; when it is null, both are skipped.
     */
    private var lesson: ProgramLesson? = null


    /**
     * Holds the id of the step last published to items; renderItems compares against it to skip
     * repeat renders.
     */
    private var renderedStepId: String? = null

    private val stepIdLive = MutableLiveData<String>()
    private val lessonIdLive = MutableLiveData<String>()
    private val itemsLive = MutableLiveData<List<Any>>()

    val items: LiveData<List<Any>> = itemsLive

    val lessonLive: LiveData<List<ProgramStep>> =
        Transformations.switchMap(lessonIdLive) { id -> programStepRepository.observeStepsByLesson(id) }
    /**
     * Emits only while observed, and right after setStepId its value may still belong to the
     * previous id.
     */
    val stepLive: LiveData<ProgramStepWithChoicesAndRules> =
        Transformations.switchMap(stepIdLive) { id -> programStepWithChoicesAndRulesRepository.find(id) }

    private val eventLive = MutableLiveData<Event<LessonResultRequest>>()
    private val errorLive = MutableLiveData<Event<String>>()

    val programEventLive: LiveData<Event<LessonResultRequest>> get() = eventLive
    val errorLiveData: LiveData<Event<String>> get() = errorLive

    /**
     * Uses stepLive's cached value only when its step id equals currentStepId. Otherwise it asks
     * the repository directly by id, and it yields null when no id has been set.
     */
    private fun resolveCurrentStep() = stepLive.value.let { stepWithChoicesAndRules ->
        if (stepWithChoicesAndRules?.programStep?.id == currentStepId) stepLive.value else currentStepId?.let { id ->
            programStepWithChoicesAndRulesRepository.getStep(
                id
            )
        }
    }

    /**
     * Handles a successful program event creation response
     * Updates the lesson's events count
     * Increments User.currentLessonIndex if needed
     */
    private fun handleProgramEventCreateSuccess(request: LessonResultRequest) {

        lesson?.let {


            // Runs in viewModelScope, so this write completes asynchronously and may finish after
            // the event below has been emitted.
            viewModelScope.launch {
                // Stores the lesson's new events count
                programLessonRepository.updateEventsCount(it.id, request.count ?: 1)
            }

            // Advances the user only when this lesson is their current one. For example, lesson
            // index 2 with current index 2 becomes 3, while a user already at 5 stays at 5.
            if (User.Companion.getCurrentUser().currentLessonIndex == it.index) {
                User.Companion.getCurrentUser().currentLessonIndex++
            }
        }
    }


    /**
     * Returns the step that renderItems last published, not a LiveData, and returns null after a
     * new id is set until the next render.
     */
    fun getCurrentStepLive() = currentStep

    fun setLesson(lesson: ProgramLesson?) {
        this.lesson = lesson
        lessonIdLive.value = lesson?.id
    }

    /**
     * Only a real change clears currentStep and retriggers stepLive; setting the same id again
     * changes nothing.
     */
    fun setStepId(id: String?) {
        if (currentStepId != id) {
            currentStep = null
            stepIdLive.value = id
        }

        currentStepId = id
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any events-count writes that are still pending.
        viewModelScope.cancel()
    }

    fun createProgramEvent(localProgramEvent: LessonResultRequest, appContext: Context) {
        val jsonBody = localProgramEvent.serializeBody()
        // The body is sent as UTF-8 JSON.
        val requestBody = jsonBody.toRequestBody("application/json; charset=utf-8".toMediaType())


        // Retrofit on Android delivers these callbacks on the main thread, which the direct .value
        // assignments below rely on.
        keytoApi.createProgramEvent(requestBody).enqueue(object : Callback<LessonResultRequest> {
            override fun onResponse(
                call: Call<LessonResultRequest>,
                response: Response<LessonResultRequest>
            ) {
                when {
                    // A successful status with an empty body emits neither an event nor an error.
                    response.isSuccessful -> response.body()?.let {
                        // Lesson state is updated first, so the new currentLessonIndex is already
                        // in place when observers receive the event.
                        handleProgramEventCreateSuccess(it)
                        eventLive.value = Event(it)
                    }

                    else -> {
                        // Non-2xx responses and transport failures produce different messages.
                        errorLive.value =
                            Event(appContext.getString(R.string.program_event_create_error))
                    }
                }
            }

            override fun onFailure(call: Call<LessonResultRequest>, t: Throwable) {
                errorLive.value = Event(appContext.getString(R.string.error_connection))
            }
        })
    }

    /**
     * See currentStep comments.
     */
    fun renderItems() {
        val stepWithChoicesAndRules = resolveCurrentStep()

        // Returns early when this step is already on screen, including when both ids are null, so
        // repeated calls do not rebuild the list.
        if (renderedStepId == stepWithChoicesAndRules?.programStep?.id) return

        currentStep = stepWithChoicesAndRules?.programStep
        renderedStepId = currentStep?.id

        val list: MutableList<Any> = mutableListOf()


        // When no step is resolved, the empty list is still published, which clears the rows.
        stepWithChoicesAndRules?.let { stepWithChoices ->
            val step = stepWithChoices.programStep
            when (step.type) {
                "Program::CompletionStep" -> {
                    list.add(ProgramStepCompletionDecorator(step))
                }

                else -> {
                    // Each optional part is added only if present, in a fixed order: image, title,
                    // text, then choices.
                    if (step.image?.l != null)
                        list.add(ProgramStepImageDecorator(step))

                    if (step.title != null)
                        // With no lesson the count is 0, and the adapter then shows an empty
                        // progress bar.
                        list.add(ProgramStepTitleDecorator(step, lesson?.steps_count ?: 0))

                    if (step.text != null)
                        list.add(ProgramStepContentDecorator(step))

                    // Choices are ordered by their index field, not by repository order, and each
                    // row also keeps its step.
                    stepWithChoices.programChoices.sortedBy { it.index }.forEach {

                        list.add(ProgramStepChoiceDecorator(step, it))
                    }
                }
            }

        }

        itemsLive.value = list
    }
}
