package com.dalvano.android.data

import androidx.lifecycle.LiveData
import com.dalvano.android.models.Series
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A repository for series
 */
class SeriesRepository(private val dao: SeriesDao) {
    fun getAll(): LiveData<Series> = dao.findAll()

    /**
     * Reads return LiveData without a dispatcher switch. Only the suspend write below moves to
     * Dispatchers.IO.
     */
    fun find(id: String): LiveData<Series> = dao.findById(id)

    /**
     * Inserts or updates a series
     *
     * @param categories The series to insert or update
     */
    suspend fun upsert(categories: Series) = withContext(Dispatchers.IO) { dao.upsert(categories) }
}
