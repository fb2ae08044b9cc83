/*
 * Wraps ProgramLessonDao: the two reads hand back the DAO's LiveData unchanged, and each of the
 * four writes is a suspend function that runs its DAO call on Dispatchers.IO, so writes need a
 * coroutine caller.
 */
package com.dalvano.android.data

import androidx.lifecycle.LiveData
import com.dalvano.android.models.program.ProgramLesson
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProgramLessonRepository(
    private val dao: ProgramLessonDao,
) : LogTagged {
    fun observeLessonsByCourse(courseId: String): LiveData<List<ProgramLesson>> {
        return dao.getLessonsByCourse(courseId)
    }

    /**
     * The id argument is passed straight to getLessonByPosition, so it is treated as a position
     * rather than matched against a lesson id here.
     */
    fun findByIndex(id: Int): LiveData<ProgramLesson?> {
        return dao.getLessonByPosition(id)
    }

    suspend fun insert(lesson: ProgramLesson) {
        withContext(Dispatchers.IO) {
            dao.insertLesson(lesson)
        }
    }

    /**
     * The expression body makes withContext's result, whatever insertLessons returns, the result
     * of this function.
     */
    suspend fun insertAll(lessons: List<ProgramLesson>) =
        withContext(Dispatchers.IO) {
            dao.insertLessons(lessons)
        }

    suspend fun deleteWithNonIds(courseId: String, lessonIds: List<String>) =
        withContext(Dispatchers.IO) {
            dao.deleteLessonsNotIn(courseId, lessonIds)
        }

    suspend fun updateEventsCount(lessonId: String, count: Int) =
        withContext(Dispatchers.IO) {
            dao.updateEventsCount(lessonId, count)
        }
}
