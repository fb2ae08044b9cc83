/*
 * Wraps the category-post DAO so that both of its writes run as suspend functions on the IO
 * dispatcher. These are a bulk insert and an updateTags call keyed by a category id and a list of
 * ids.
 */
package com.dalvano.android.data

import com.dalvano.android.models.CategoriesPosts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CategoriesPostsRepository(
    private val categoriesPostsDao: CategoriesPostsDao
) {
    suspend fun insert(categoriesPosts: List<CategoriesPosts>){
        withContext(Dispatchers.IO){
            categoriesPostsDao.insertAll(categoriesPosts)
        }
    }

    suspend fun deletePostsForCategoryWithNonIds(
        categoryId:String,
        ids:List<String>){
        withContext(Dispatchers.IO){
            categoriesPostsDao.updateTags(categoryId, ids)
        }
    }
}
