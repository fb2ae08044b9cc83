/*
 * Loads a lesson's steps from local storage and the API, and exposes them as LiveData.
 * setCurrentLesson must be called before refreshSteps, which reads the selected id. A successful
 * response is saved through loadSuccess into four repositories. The step list is replaced from the
 * response only when nothing was stored locally.
 */
package com.dalvano.android.ui.programLessons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalvano.android.api.ApiService
import com.dalvano.android.data.ProgramChoiceRepository
import com.dalvano.android.data.ProgramLessonRepository
import com.dalvano.android.data.ProgramStepNavigationRuleRepository
import com.dalvano.android.data.ProgramStepRepository
import com.dalvano.android.models.program.ProgramLesson
import com.dalvano.android.models.program.ProgramStep
import com.dalvano.android.utils.LogTagged

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProgramLessonViewModel(
  private val keytoApi: ApiService,
  private val programLessonRepository: ProgramLessonRepository,
  private val programStepRepository: ProgramStepRepository,
  private val programStepNavigationRuleRepository: ProgramStepNavigationRuleRepository,
  private val programChoiceRepository: ProgramChoiceRepository) : ViewModel(), LogTagged {

  private val selectedLessonId = MutableLiveData<String?>()
  private val mutableSteps = MutableLiveData<List<ProgramStep>?>()
  val steps = mutableSteps as LiveData<List<ProgramStep>?>
  private var currentLesson: ProgramLesson? = null

  /**
   * Runs only on failure paths. Steps that are already shown are kept; otherwise an empty list
   * replaces the null state set by setCurrentLesson.
   */
  private fun clearStepsIfNotLoaded(stepsLoaded: Boolean) {
    if (!stepsLoaded) {
      mutableSteps.value = emptyList()
    }
  }

  private fun fetchLesson(stepsLoaded: Boolean) {
    // Does nothing when no lesson is set. The request uses currentLesson's id, not
    // selectedLessonId.
    currentLesson?.let {
      keytoApi.getProgramLesson(it.id).enqueue(object : Callback<ProgramLesson> {
        override fun onResponse(call: Call<ProgramLesson>, response: Response<ProgramLesson>) {
          if (response.isSuccessful) {
            // A successful response with no body leaves steps unchanged.
            response.body()?.let { loadSuccess(stepsLoaded, it) }
          } else {
            clearStepsIfNotLoaded(stepsLoaded)
            logger.w("Failed with response ${response.message()}")
          }
        }

        override fun onFailure(call: Call<ProgramLesson>, t: Throwable) {
          logger.e(t, "Failed to get from API")
          clearStepsIfNotLoaded(stepsLoaded)

        }
      })
    }
  }

  // Stores the lesson with its steps, navigation rules and choices, removing stale entries
  private fun loadSuccess(stepsLoaded: Boolean, lesson: ProgramLesson) {
    viewModelScope.launch {
      programLessonRepository.insert(lesson)
      lesson.steps?.let {
        // Rows whose ids are missing from the response are deleted before inserting, so storage
        // matches the server. For example, stored a,b,c and response a,c removes b.
        programStepRepository.deleteWithNonIds(lesson.id, it.map { it.id })
        programStepRepository.insertAll(it)

        for (step in it) {
          step.step_navigation_rules?.let { stepNavigationRules ->
            programStepNavigationRuleRepository.deleteWithNonIds(step.id, stepNavigationRules.map { it.id })
            programStepNavigationRuleRepository.insertAll(stepNavigationRules)
          }
          step.choices?.let { stepChoices ->
            programChoiceRepository.deleteWithNonIds(step.id, stepChoices.map { it.id })
            programChoiceRepository.insert(stepChoices)
          }
        }
      }
      // If stored steps were already shown, the response only updates storage and is not pushed to
      // steps.
      if (!stepsLoaded) {
        mutableSteps.value = lesson.steps ?: emptyList()
      }
    }
  }

  fun refreshSteps() {
    val lessonId = selectedLessonId.value
    lessonId?.let {
      // Read on the calling thread. A non-empty result is shown at once, and the fetch then only
      // refreshes storage.
      val storedSteps = programStepRepository.getStepsByLesson(lessonId)
      if (storedSteps.isNotEmpty()) {
        mutableSteps.value = storedSteps
        fetchLesson(true)
      } else {
        fetchLesson(false)
      }
    }
  }

  fun setCurrentLesson(programLesson: ProgramLesson?) {
    // Setting the same lesson again does nothing. A new lesson resets steps to null until
    // refreshSteps loads them.
    if (currentLesson != programLesson) {
      currentLesson = programLesson
      selectedLessonId.value = programLesson?.id
      mutableSteps.value = null
    }
  }

  override fun onCleared() {
    super.onCleared()
    viewModelScope.cancel()
  }
}
