package com.dalvano.android.data

import com.dalvano.android.models.program.ProgramChoice
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Data access manager for ProgramChoice resources
 */
class ProgramChoiceRepository(private val dao: ProgramChoiceDao) : LogTagged {

    /**
     * Inserts the program choices into the database.
     * Reference to insert in [ProgramChoiceDao].
     */
    suspend fun insert(choices: List<ProgramChoice>) {
        // Runs the DAO call on the IO dispatcher, so callers can suspend from the main thread.
        withContext(Dispatchers.IO) {
            dao.insertAll(choices)
        }
    }

    /**
     * Deletes the program's choices that are not among the given ids.
     * Reference to deletion in [ProgramChoiceDao].
     */
    suspend fun deleteWithNonIds(programId: String, ids: List<String>) {
        withContext(Dispatchers.IO) {
            // Limited to programId, so choices that belong to other programs are kept.
            dao.deleteChoicesNotIn(programId, ids)
        }
    }
}
