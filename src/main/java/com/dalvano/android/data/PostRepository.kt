/*
 * Wraps PostDao: reads return the DAO's LiveData as is, while insertPosts suspends and moves the
 * bulk insert onto Dispatchers.IO, so a main-thread coroutine can call it.
 */
package com.dalvano.android.data

import androidx.lifecycle.LiveData
import com.dalvano.android.models.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostRepository(private val dao: PostDao) {

    fun find(id: String): LiveData<Post?> {
        return dao.findById(id)
    }

    suspend fun insertPosts(posts: List<Post>) {
            withContext(Dispatchers.IO) {
                dao.insertAll(posts)
            }
    }

    fun getPostsForCategory(categoryId: String): LiveData<List<Post>> {
        return dao.observeByParentId(categoryId)
    }

}
