/*
 * Wraps WeightDao: the paged source, the id lookup and the date query return the DAO's results
 * directly, while every suspending write switches to Dispatchers.IO before calling the DAO.
 */
package com.dalvano.android.data

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.dalvano.android.models.Weight
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeightRepository(private val dao: WeightDao) {

    /**
     * WeightBoundaryCallback writes through insertWeights into the same DAO whose pages this
     * factory serves.
     */
    fun getWeightsPaged(): DataSource.Factory<Int, Weight> {
        return dao.getActivePages()
    }

    suspend fun deleteAllWeights() {
        withContext(Dispatchers.IO) { dao.markAllDeleted() }
    }

    fun find(id: String): LiveData<Weight?> {
        return dao.getById(id)
    }

    suspend fun insertWeights(weights: List<Weight>) {
        withContext(Dispatchers.IO) { dao.insertAll(weights) }
    }

    fun getWeightsByDate(date: Date): LiveData<List<Weight>> {
        return dao.getActiveSince(date)
    }

    suspend fun safeDeleteWeight(weight: Weight) {
            withContext(Dispatchers.IO) {
                // Only the id is passed, so the other fields of weight play no part in which row
                // is marked.
                dao.markDeleted(weight.id)
            }
    }

    suspend fun upsertWeight(weight: Weight) {
        withContext(Dispatchers.IO) { dao.insertIfAbsent(weight) }
    }
}
