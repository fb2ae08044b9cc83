/*
 * Gives the rest of the app write access to stored episodes through suspend calls and read access
 * through one observable per-series query.
 */
package com.dalvano.android.data

import androidx.lifecycle.LiveData
import com.dalvano.android.models.Episode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend members run each dao call on Dispatchers.IO. findBySeriesId returns the dao's
 * LiveData without switching threads.
 */
class EpisodeRepository(private val dao: EpisodeDao) {
    /**
     * Forwards the series id and the list of episode ids unchanged; which rows go is decided by
     * the dao query.
     */
    suspend fun deleteEpisodesForSeriesWithNonIds(seriesId: String, episodeIds: List<String>) = withContext(Dispatchers.IO) {
        dao.deleteMissingForSeries(seriesId, episodeIds)
    }

    fun findBySeriesId(id: String): LiveData<List<Episode>> {
        return dao.observeBySeriesId(id)
    }

    suspend fun insert(elements: List<Episode>) = withContext(Dispatchers.IO) {
        dao.insertAll(elements)
    }

    /**
     * Sets the played flag for a single episode id to the caller's value.
     */
    suspend fun updatePlayed(id: String, played: Boolean) = withContext(Dispatchers.IO) {
        dao.setPlayed(id, played)
    }

    suspend fun upsert(element: Episode) = withContext(Dispatchers.IO) {
        dao.upsert(element)
    }
}
