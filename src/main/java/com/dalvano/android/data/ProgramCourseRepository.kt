package com.dalvano.android.data

import androidx.lifecycle.LiveData
import com.dalvano.android.models.program.ProgramCourse
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Data access manager for Course resources
 */
class ProgramCourseRepository(private val dao: ProgramCourseDao) : LogTagged {

    /**
     * Inserts the courses into the database.
     * Reference to insert in [ProgramCourseDao].
     */
    suspend fun insert(courses: List<ProgramCourse>) {
        // Runs the DAO insert on the IO dispatcher, so callers can suspend from the main thread.
        withContext(Dispatchers.IO) {
            dao.insertCourses(courses)
        }
    }

    /**
     * Loads the active courses from database
     * as [LiveData].
     */
    val courses: LiveData<List<ProgramCourse>> get() = dao.getActiveCourses()

    /**
     * Deletes all courses that are not among the given ids.
     * Reference to deletion in [ProgramCourseDao].
     */
    suspend fun deleteWithNonIds(ids: List<String>) {
        withContext(Dispatchers.IO) {
            // Not limited to one program, so every stored course whose id is missing from ids is
            // removed.
            dao.deleteCoursesNotIn(ids)
        }
    }
}
