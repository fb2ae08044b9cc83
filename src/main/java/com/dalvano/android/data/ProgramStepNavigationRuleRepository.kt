/*
 * Wraps ProgramStepNavigationRuleDao with two suspend writes, each moved onto Dispatchers.IO
 * through withContext and returning whatever the DAO call returns.
 */
package com.dalvano.android.data

import com.dalvano.android.models.program.ProgramStepNavigationRule
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProgramStepNavigationRuleRepository(
    private val dao: ProgramStepNavigationRuleDao,
) : LogTagged {
    suspend fun insertAll(items: List<ProgramStepNavigationRule>) =
        withContext(Dispatchers.IO) {
            dao.insertAll(items)
        }

    /**
     * The lessonId scopes the call and the ids list is forwarded unchanged to deleteExcept.
     */
    suspend fun deleteWithNonIds(lessonId: String, ids: List<String>) =
        withContext(Dispatchers.IO) {
            dao.deleteExcept(lessonId, ids)
        }
}
