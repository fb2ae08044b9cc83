package com.dalvano.android.data

import androidx.lifecycle.LiveData
import com.dalvano.android.models.MealIdea
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A repository for meal ideas
 */
class MealIdeaRepository(private val dao: MealIdeaDao) {
    /**
     * Returns the DAO's LiveData as is, without switching dispatcher. Observers get updates
     * whenever the DAO emits them.
     */
    fun getById(id: String): LiveData<MealIdea> = dao.observeById(id)

    /**
     * Adds a list of meal ideas
     *
     * @param ideas Items to insert or update
     */
    suspend fun insert(ideas: List<MealIdea>) = withContext(Dispatchers.IO) { dao.insertAll(ideas) }

    suspend fun upsert(idea: MealIdea) = withContext(Dispatchers.IO) { dao.upsert(idea) }
}
