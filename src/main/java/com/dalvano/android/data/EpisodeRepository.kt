package com.dalvano.android.data

import androidx.lifecycle.LiveData
import com.dalvano.android.models.Episode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend members run each dao call on Dispatchers.IO. getEpisodesForSeries returns the dao's
 * LiveData without switching threads.
 */
class EpisodeRepository(private val dao: EpisodeDao) {
    suspend fun deleteEpisodesForSeriesWithNonIds(seriesId: String, ids: List<String>) = withContext(Dispatchers.IO) {
        dao.deleteMissingForSeries(seriesId, ids)
    }

    fun getEpisodesForSeries(id: String): LiveData<List<Episode>> {
        return dao.observeBySeriesId(id)
    }

    suspend fun insert(episodes: List<Episode>) = withContext(Dispatchers.IO) {
        dao.insertAll(episodes)
    }

    suspend fun updatePlayed(id: String, played: Boolean) = withContext(Dispatchers.IO) {
        dao.setPlayed(id, played)
    }

    suspend fun upsert(episode: Episode) = withContext(Dispatchers.IO) {
        dao.upsert(episode)
    }
}
