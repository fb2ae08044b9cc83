package com.dalvano.android.data

import androidx.lifecycle.LiveData
import com.dalvano.android.models.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A repository for categories
 */
class CategoryRepository(private val categoryDao: CategoryDao) {
    /**
     * Only root categories are returned here. Child categories come from withParentId.
     */
    fun getAll(): LiveData<List<Category>> = categoryDao.getRootCategories()

    fun withParentId(parentId: String): LiveData<List<Category>> = categoryDao.getChildren(parentId)

    /**
     * Adds a list of categories
     *
     * @param categories Items to insert or update
     */
    suspend fun insert(categories: List<Category>) = withContext(Dispatchers.IO) { categoryDao.insertAll(categories) }

    /**
     * Hands the ids to deleteAllExcept on Dispatchers.IO, so callers may invoke it from the main
     * thread.
     */
    suspend fun deleteWithNonIds(ids: List<String>) = withContext(Dispatchers.IO) { categoryDao.deleteAllExcept(ids) }
}
