/*
 * Wraps ProgramStepDao for a lesson's steps: reads come back either as LiveData or as a plain
 * list, while both writes are suspend functions run on Dispatchers.IO.
 */
package com.dalvano.android.data

import androidx.lifecycle.LiveData
import com.dalvano.android.models.program.ProgramStep
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProgramStepRepository(
    private val dao: ProgramStepDao,
) : LogTagged {

    fun observeStepsByLesson(lessonId: String): LiveData<List<ProgramStep>> {
        return dao.getItemsByCourse(lessonId)
    }

    // Синхронная версия (без LiveData)
    fun getStepsByLesson(lessonId: String): List<ProgramStep> {
        // Unlike the writes this is not moved to Dispatchers.IO, so the query runs on whichever
        // thread calls it.
        return dao.getItemsByCourseSync(lessonId)
    }

    suspend fun insertAll(rules: List<ProgramStep>) =
        withContext(Dispatchers.IO) {
            dao.insertItems(rules)
        }

    suspend fun deleteWithNonIds(lessonId: String, stepIds: List<String>) =
        withContext(Dispatchers.IO) {
            dao.deleteItemsNotIn(lessonId, stepIds)
        }
}
