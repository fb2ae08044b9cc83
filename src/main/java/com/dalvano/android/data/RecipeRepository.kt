package com.dalvano.android.data

import androidx.lifecycle.LiveData
import com.dalvano.android.models.Recipe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A repository for recipes
 */
class RecipeRepository(private val dao: RecipeDao) {
    /**
     * The number is used as the DAO key. Unlike meal plans, a single Recipe is observed here, not
     * a list.
     */
    fun getByNumber(number: Int): LiveData<Recipe> = dao.getByKey(number)

    fun find(id: String): LiveData<Recipe> = dao.getById(id)

    /**
     * Adds a list of items
     *
     * @param items Items to insert or update
     */
    suspend fun insert(items: List<Recipe>) = withContext(Dispatchers.IO) { dao.insertAll(items) }

    suspend fun upsert(recipe: Recipe) = withContext(Dispatchers.IO) { RecipeDao.RecipeDaoHelpers.upsert(dao, recipe) }
}
