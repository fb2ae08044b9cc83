/*
 * Builds HTML pages from posts and publishes them through LiveData. setPostId feeds postIdTrigger,
 * and switchMap turns it into the repository's LiveData for that id; the fragment observes that
 * and calls displayPost. The load methods fetch fixed post ids from the API, and loadPost reads
 * the repository's current value once. Each of these paths ends in publishPost, which sets title
 * when it is non-null and html from an HtmlDocument.
 */
package com.dalvano.android.ui.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.PostRepository
import com.dalvano.android.models.Post
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebviewTemplateViewModel(
    private val keytoApi: ApiService,
    private val postRepository: PostRepository
) : ViewModel() {

    private var currentPostId: String? = null
    private val postIdTrigger = MutableLiveData<String>()
    /**
     * Each new id swaps the source to repository.find(id), and nothing is emitted until setPostId
     * is first called.
     */
    val post: LiveData<Post> = Transformations.switchMap(postIdTrigger) { id ->
        postRepository.find(id)
    }

    val title = MutableLiveData<String?>()
    val html = MutableLiveData<String?>()

    fun loadJourney() {
        // Each loader fetches one fixed post id and tags the page with its own WebPageType.
        fetchPost(WebPageType.JOURNEY, "406")
    }

    fun loadFoodShoppingList() {
        fetchPost(WebPageType.FOOD_POST_FOOD_SHOPPING_LIST, "3357")
    }

    fun loadFoodDatabase() {
        fetchPost(WebPageType.FOOD_POST_FOOD_DATABASE, "2863")
    }

    fun loadFoodHowMuch() {
        fetchPost(WebPageType.FOOD_POST_HOW_MUCH, "2877")
    }

    fun loadPost(id: String) {
        viewModelScope.launch {
            postRepository
                .find(id)
                .value
                .let { post ->
                    publishPost(WebPageType.POST.id(), post?.title, post?.content)
                }
        }
    }

    fun setPostId(postId: String) {
        currentPostId = postId
        // setValue, so this must run on the main thread.
        postIdTrigger.value = postId
    }


    private fun publishPost(pageId: String, title: String?, body: String?) {
        // A null title leaves the previous title in place.
        title?.let { this.title.value = title }

        HtmlDocument(pageId).apply {
            this.setHeadline(title)
            this.setBody(body)
            this@WebviewTemplateViewModel.html.value = this@apply.toHtml()
        }
    }


    fun displayPost(post: Post) {
        publishPost(WebPageType.POST.id(), post.title, post.content)
    }

    private fun fetchPost(pageType: WebPageType, id: String) {
        keytoApi.getContentPost(id).enqueue(object : Callback<Post> {
            override fun onResponse(call: Call<Post>, response: Response<Post>) {
                if (response.isSuccessful) {
                    // An empty body, a non-successful response and a failure (onFailure) all
                    // publish nothing.
                    val post: Post = response.body() ?: return

                    pageType.id().let { assetPage ->
                        publishPost(assetPage, post.title, post.content)
                    }
                }
            }

            override fun onFailure(call: Call<Post>, t: Throwable) = Unit
        })
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

}
