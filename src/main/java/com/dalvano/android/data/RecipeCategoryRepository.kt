package com.dalvano.android.data

import androidx.lifecycle.LiveData
import com.dalvano.android.models.RecipeCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A repository for recipe categories
 */
class RecipeCategoryRepository(private val dao: RecipeCategoryDao) {
    /**
     * Retrieve all recipe categories
     *
     * @return The recipe categories
     */
    fun getAll(): LiveData<List<RecipeCategory>> = dao.observeAll()

    /**
     * Adds a list of recipe categories
     *
     * @param categories Items to insert or update
     */
    suspend fun insert(categories: List<RecipeCategory>) = withContext(Dispatchers.IO) { dao.insertAll(categories) }

    suspend fun deleteWithNonIds(ids: List<String>) = withContext(Dispatchers.IO) { dao.deleteByIds(ids) }
}
