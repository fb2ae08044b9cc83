/*
 * Supplies a category screen with its subcategories and posts. Both lists come from local
 * repositories through switchMaps keyed on the category id. refresh fetches the category's posts
 * over the network, and saveCategoryPosts writes them to local storage only when they differ from
 * the posts already held. updateItems merges the latest values of both lists into items, and the
 * loadingState flag reports when a request has finished.
 */
package com.dalvano.android.ui.resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.CategoriesPostsRepository
import com.dalvano.android.data.CategoryRepository
import com.dalvano.android.data.PostRepository
import com.dalvano.android.models.CategoriesPosts
import com.dalvano.android.models.Category
import com.dalvano.android.models.Post
import com.dalvano.android.program.cards.CategoryItem
import com.dalvano.android.program.cards.ListItem
import com.dalvano.android.program.cards.PostItem
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResourcesCategoryViewModel
constructor(
    private val keytoApi: ApiService,
    private val categoriesPostsRepository: CategoriesPostsRepository,
    private val categoryRepository: CategoryRepository,
    private val postRepository: PostRepository
) : ViewModel(), LogTagged {

    // Null until setCategoryId is called, and loadPosts does nothing while it is null.
    private var categoryId: String? = null

    private val categoryIdInput = MutableLiveData<String>()

    private val loadingInput = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loadingInput

    private val itemsInput = MutableLiveData<List<ListItem>>()
    val items: LiveData<List<ListItem>> = itemsInput

    // Each new id replaces the previous repository source, so only the current category's
    // subcategories are emitted.
    private val subcategories = Transformations.switchMap(categoryIdInput) { id ->
        categoryRepository.withParentId(id)
    }
    val subcategoriesLiveData: LiveData<List<Category>> = subcategories

    private val posts = Transformations.switchMap(categoryIdInput) { id ->
        postRepository.getPostsForCategory(id)
    }
    val postsLiveData: LiveData<List<Post>> = posts

    private fun loadPosts() {
        // With no id, no request is made and loadingState is not touched.
        val id = categoryId ?: return

        val recipes = keytoApi.getContentCategoryPosts(id, null, null)

        recipes.enqueue(object : Callback<List<Post>> {
            override fun onResponse(call: Call<List<Post>>, response: Response<List<Post>>) {

                // Cleared on every response, successful or not.
                loadingInput.value = false

                // A non-2xx response or a null body leaves stored data unchanged.
                if (response.isSuccessful) {
                    response.body()?.let {
                        saveCategoryPosts(id, it)
                    }
                }
            }

            override fun onFailure(call: Call<List<Post>>, t: Throwable) {
                loadingInput.value = false
            }
        })
    }

    private fun saveCategoryPosts(categoryId: String, categoriesPostsList: List<Post>) {
        val ids = mutableListOf<String>().apply {
            categoriesPostsList.forEach { post ->
                add(post.id)
            }
        }

        val posts = posts.value
        // Unchanged means the stored list has the same size and contains every fetched id. Stored
        // [a,b] and fetched [b,a] gives unchanged, so nothing is written. Fetched [a,c] gives
        // changed because c is missing. When no stored list exists yet, the result is always
        // written.
        val isUnchanged = if (posts != null) {

            val lengthIsSame = posts.size == categoriesPostsList.size

            val oldIds = mutableListOf<String>().apply {
                posts.forEach { post ->
                    add(post.id)
                }
            }

            // if everything exists return true otherwise false
            lengthIsSame && !ids.any { id ->
                    id !in oldIds // if it does not exists in the old categories. we return true
                }

        } else {
            false
        }

        if (isUnchanged) {
            return
        }

        viewModelScope.launch {

            // Order matters: links for ids no longer returned are removed first, then the posts
            // are saved, then the category-post link rows are added.
            categoriesPostsRepository.deletePostsForCategoryWithNonIds(categoryId, ids)

            postRepository.insertPosts(categoriesPostsList)

            categoriesPostsRepository.insert(
                categoriesPostsList.map { post ->
                    CategoriesPosts(categoryId, post.id)
                }
            )
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Stops any unfinished save started in saveCategoryPosts.
        viewModelScope.cancel()
    }

    fun setCategoryId(categoryId: String) {
        this.categoryId = categoryId
        // Setting the LiveData value retriggers both switchMaps, even when the id is the same as
        // before.
        this.categoryIdInput.value = categoryId
    }

    fun refresh() {
        // Only posts are fetched here; subcategories come solely from the repository.
        loadPosts()
    }

    fun updateItems() {
        // Subcategories come first, then posts, and a source with no value yet adds nothing; 2
        // subcategories and 3 posts give 5 items with the categories at positions 0 and 1.
        val items = mutableListOf<ListItem>()
        subcategories.value?.let {
            items.addAll(it.map { category ->
                CategoryItem(category)
            })
        }
        posts.value?.let {
            items.addAll(it.map { post ->
                PostItem(post)
            })
        }
        itemsInput.value = items
    }
}
