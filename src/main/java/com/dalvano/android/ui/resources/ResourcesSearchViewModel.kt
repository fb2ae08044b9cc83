/*
 * Runs a content search through the API and publishes the returned posts and episodes as LiveData,
 * while saving the posts to the local repository. A new search cancels the previous request, and
 * only the newest request's reply is used. buildItems turns whatever posts and episodes are
 * currently set into one sectioned list in searchResults, so it only reflects a search that has
 * already been answered.
 */
package com.dalvano.android.ui.resources

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.R
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.PostRepository
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.models.ContentFeed
import com.dalvano.android.models.Episode
import com.dalvano.android.models.Post
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResourcesSearchViewModel(
    private var keytoApi: ApiService,
    private val postRepository: PostRepository
) : ViewModel(), LogTagged {

    private val _posts = MutableLiveData<List<Post>>()
    private val _episodes = MutableLiveData<List<Episode>>()
    private val _searchResults = MutableLiveData<List<Any>>()

    val posts: LiveData<List<Post>> = _posts
    val episodes: LiveData<List<Episode>> = _episodes
    val searchResults: LiveData<List<Any>> = _searchResults

    /**
     * Holds the newest request, which onResponse compares against to drop replies from older
     * queries.
     */
    private var searchCall: Call<ContentFeed>? = null

    fun search(query: String) {
        searchCall?.cancel()
        val newCall = keytoApi.searchContent(query)
        searchCall = newCall
        newCall.enqueue(object : Callback<ContentFeed> {
            // Failures, including cancellations caused by a newer search, leave the current posts
            // and episodes as they were.
            override fun onFailure(
                call: Call<ContentFeed>,
                t: Throwable) {

            }

            override fun onResponse(
                call: Call<ContentFeed>,
                response: Response<ContentFeed>) {

                // Reference check: if "a" is sent, then "ab", and the reply for "a" arrives last,
                // that call is no longer searchCall and is ignored.
                if (call !== searchCall) return
                if (response.isSuccessful) {
                    response.body()?.let { feed ->
                        handleSearchSuccess(feed)
                    }
                }
            }

        })
    }

    private fun handleSearchSuccess(feed: ContentFeed) {
        // The insert runs in viewModelScope while the LiveData values are set right away, so
        // observers can receive results before they are stored.
        viewModelScope.launch {
            postRepository.insertPosts(feed.posts)
        }
        _posts.value = feed.posts
        _episodes.value = feed.episodes
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    /**
     * Before any successful search, both values are null and the result is an empty list.
     */
    fun buildItems(appContext: Context) {
        val list: MutableList<Any> = ArrayList()
        // Episodes come before posts, and a header is added whenever a list is set, even an empty
        // one.
        episodes.value?.let { episodes: List<Episode> ->
            list.add(LabeledItem(appContext.getString(R.string.section_title_episodes)))
            list.addAll(episodes)
        }
        posts.value?.let { posts: List<Post> ->
            list.add(LabeledItem(appContext.getString(R.string.section_title_articles)))
            list.addAll(posts)
        }
        _searchResults.value = list
    }
}
