/*
 * Holds one program course, serves its lessons from the local repository, and syncs them from the
 * server. Setting a course pushes it into courseResult, and switchMap turns that into a repository
 * query for the course's lessons. refresh fetches the course from the server, deletes local
 * lessons that are no longer listed and inserts the returned ones, and the repository query then
 * emits again. buildItems flattens the course and its lessons into one list of decorators for the
 * screen.
 */
package com.dalvano.android.ui.programCourses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.ProgramLessonRepository
import com.dalvano.android.models.program.ProgramCourse
import com.dalvano.android.models.program.ProgramLesson
import com.dalvano.android.decorators.program.ProgramCourseDecorator
import com.dalvano.android.decorators.program.ProgramLessonDecorator
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProgramCourseViewModel(private val keytoApi: ApiService, private val programLessonRepository: ProgramLessonRepository) : ViewModel(),
        LogTagged {

    private var programCourse: ProgramCourse? = null
    private val courseResult = MutableLiveData<ProgramCourse>()

     /**
      * Each new course swaps the source to that course id's lessons. The query only runs while
      * something observes lessonsData.
      */
     private val lessonsData: LiveData<List<ProgramLesson>> = Transformations.switchMap(courseResult) { course->
         programLessonRepository.observeLessonsByCourse(course.id)
     }

    private val loadingState = MutableLiveData<Boolean>()
    private val loading: LiveData<Boolean> = loadingState

    private val itemsState = MutableLiveData<List<Any>>()
    private val items: LiveData<List<Any>> = itemsState

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    private fun loadFromServer() {
        // Without a course, no request is made and loading is left unchanged.
        val id = programCourse?.id ?: return

        val getCourseCall = keytoApi.getProgramCourse(id)
        getCourseCall.enqueue(object: Callback<ProgramCourse?> {

            override fun onResponse(call: Call<ProgramCourse?>, response: Response<ProgramCourse?>) {
                loadingState.value = false
                if (response.isSuccessful) {
                    val courseResponse = response.body()
                    if (courseResponse != null) {
                        // review possibly use a scope from a view here
                        viewModelScope.launch {
                            val lessons = courseResponse.lessons
                            // Deleting before inserting makes lessons removed on the server
                            // disappear locally. Example: local ids 1, 2 and 3 with server ids 2,
                            // 3 and 4 deletes 1 and inserts 2, 3 and 4.
                            programLessonRepository.deleteWithNonIds(courseResponse.id, lessons.map { it.id })
                            programLessonRepository.insertAll(courseResponse.lessons)
                        }
                    }
                } else {
                    // On an unsuccessful response the repository is left untouched, so lessons
                    // already cached stay visible.
                    logger.w(id + " Failed to get device with response ${response.message()}")
                }
            }

            override fun onFailure(call: Call<ProgramCourse?>, t: Throwable) {
                loadingState.value = false
                logger.e(t, id + " Failed to get device from API")
            }

        })
    }

    fun refresh() {
        loadFromServer()
    }

    fun setProgramCourse(programCourse: ProgramCourse?) {
        this.programCourse = programCourse
        // Comparing ids avoids emitting the same course again, which would restart the lessons
        // query. Two nulls compare equal, so nothing is emitted.
        if (courseResult.value?.id != programCourse?.id) {
            courseResult.value = programCourse
        }
    }

    /**
     * The course decorator comes first, followed by the lesson decorators in repository order.
     * Either part is left out when its data is null.
     */
    fun buildItems() {
        val result = mutableListOf<Any>()
        programCourse?.let{ course ->
            result.add(ProgramCourseDecorator(course))
        }
        lessonsData.value?.let { lessons ->
            result.addAll(lessons.map { item ->  ProgramLessonDecorator(item)})
        }

        itemsState.value = result
    }

    fun getItems(): LiveData<List<Any>> {
        return items
    }

    fun getLessons():  LiveData<List<ProgramLesson>> {
        return lessonsData
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }
}
