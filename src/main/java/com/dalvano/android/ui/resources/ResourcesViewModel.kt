/*
 * Fetches content categories from the API and writes them into the category repository. It reads
 * categories and series as LiveData from the repositories, so server data reaches observers only
 * through those writes, not directly. Construction starts a fetch, and reload repeats it. Each
 * callback sets isLoading to false when its request ends. buildItems reads the repository values
 * at call time and builds a fixed home layout around them, so it must be called again after
 * categories or series change.
 */
package com.dalvano.android.ui.resources

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.R
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.CategoryRepository
import com.dalvano.android.data.SeriesRepository
import com.dalvano.android.decorators.EmptyMarkerFour
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.decorators.SeriesDecorator
import com.dalvano.android.program.cards.BannerCard
import com.dalvano.android.program.cards.CategoryItem
import com.dalvano.android.program.cards.Placeholder
import com.dalvano.android.program.cards.PromoCard
import com.dalvano.android.program.state.EmptyState
import com.dalvano.android.models.Category
import com.dalvano.android.models.Series
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResourcesViewModel(
    private var keytoApi: ApiService,
    private val categoryRepository: CategoryRepository,
    private val seriesRepository: SeriesRepository) : ViewModel(), LogTagged {

    private val loadingState = MutableLiveData<Boolean>()
    private val _items = MutableLiveData<List<Any>>()

    val categories: LiveData<List<Category>> = categoryRepository.getAll()
    val series: LiveData<Series> = seriesRepository.getAll()
    val isLoading: LiveData<Boolean> = loadingState
    val items: LiveData<List<Any>> = _items

    /**
     * The fetch starts as soon as the view model is created, before any observer attaches.
     */
    init { refresh() }

    private fun handleServerSuccess(categoryList: List<Category>) {
        viewModelScope.launch {
            // Deletes stored categories whose ids are missing from the response, then inserts the
            // response. For example, if 1, 2 and 3 are stored and the server sends 2, 3 and 4,
            // category 1 is removed before the insert.
            categoryRepository.deleteWithNonIds(categoryList.map { it.id })
            categoryRepository.insert(categoryList)
        }
    }

    private fun refresh() {
        fetchServerData()
    }

    private fun fetchServerData() {
        // The callback does not set categories itself; the repository LiveData emits after
        // handleServerSuccess writes.
        keytoApi.getContentCategories(null, null).enqueue(object: Callback<List<Category>> {
            override fun onResponse(call: Call<List<Category>>,
                                    response: Response<List<Category>>) {
                // Loading is cleared for every response, HTTP errors included, before success is
                // checked.
                loadingState.value = false
                if (response.isSuccessful) {
                    response.body()?.let { handleServerSuccess(it) }
                }
            }

            override fun onFailure(call: Call<List<Category>>, t: Throwable) {
                loadingState.value = false
            }
        })
    }

    fun reload() {
        refresh()
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    /**
     * Order: spacer marker, program header and promo, device banner, originals header and
     * placeholder, then the series card if loaded, then the categories section if loaded, then the
     * empty state.
     */
    fun buildItems(appContext: Context) {
        val list: MutableList<Any> = ArrayList()

        list.add(EmptyMarkerFour())
        list.add(LabeledItem(appContext.getString(R.string.resources_program)))
        list.add(PromoCard(
            appContext.getString(R.string.resources_program_headline),
            appContext.getString(R.string.resources_program_title),
            appContext.getString(R.string.resources_program_cta),
            R.drawable.resources_program
        ))
        list.add(BannerCard(
            "device",
            appContext.getString(R.string.resources_keyto_device_headline),
            appContext.getString(R.string.resources_keyto_device_title),
            appContext.getString(R.string.learn_more_cta),
            R.drawable.resources_device
        ))

        list.add(LabeledItem(appContext.getString(R.string.keyto_originals)))
        // The placeholder is added whether or not series has a value yet.
        list.add(Placeholder())
        series.value?.let {
            list.add(SeriesDecorator(it))
        }

        // This section is left out entirely while categories is null, but an empty list still gets
        // its header.
        categories.value?.let { categories ->
            list.add(LabeledItem(appContext.getString(R.string.more_resources)))
            list.addAll(categories.map { CategoryItem(it) })
        }

        // The EmptyState entry is always appended last, whatever data is present.
        list.add(EmptyState())
        
        _items.value = list
    }
}
