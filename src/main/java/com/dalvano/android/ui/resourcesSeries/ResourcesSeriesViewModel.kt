/*
 * Holds the series screen state. Setting seriesId drives two repository LiveData queries through
 * switchMap, and loadData turns their current values into the flat item list the adapter renders
 * before requesting the series' episodes from the API. A successful response is written back to
 * the episode repository on viewModelScope, which feeds the episodes query again. seriesId has to
 * be set before refresh is called, because the init-time load runs with a null id and only emits
 * an empty item list.
 */
package com.dalvano.android.ui.resourcesSeries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.EpisodeRepository
import com.dalvano.android.data.SeriesRepository
import com.dalvano.android.decorators.EpisodeDecorator
import com.dalvano.android.decorators.SeriesDecorator
import com.dalvano.android.decorators.SeriesHeaderDecorator
import com.dalvano.android.decorators.SeriesTitleDecorator
import com.dalvano.android.program.state.EmptyState
import com.dalvano.android.models.Episode
import com.dalvano.android.models.Series
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResourcesSeriesViewModel(
    private val keytoApi: ApiService,
    private val seriesRepository: SeriesRepository,
    private val episodeRepository: EpisodeRepository,
) :
    ViewModel(), LogTagged {


    /**
     * Each emission switches series and episodes to new repository queries. buildItems reads their
     * .value, so it sees data only while these LiveData are observed.
     */
    private val _seriesTrigger = MutableLiveData<String>()
    val series: LiveData<Series> = Transformations.switchMap(_seriesTrigger) { seriesId ->
        seriesRepository.find(seriesId)
    }
    val episodes: LiveData<List<Episode>> = Transformations.switchMap(_seriesTrigger) { seriesId ->
        episodeRepository.findBySeriesId(seriesId)
    }

    /**
     * Every assignment, including null or a repeated id, is forwarded to the trigger and restarts
     * both queries.
     */
    var seriesId: String? = null
        set(value) {
            field = value
            _seriesTrigger.value = value
        }


    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _items = MutableLiveData<List<Any>>()
    val items: LiveData<List<Any>> = _items


    init {
        loadData()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any repository writes still running from loadSuccess.
        viewModelScope.cancel()
    }

    fun refresh() {
        loadData()
    }

    fun clearItems() {
        // Emits an empty list without touching the series or episode queries.
        _items.value = listOf()
    }

    private fun loadData() {
        buildItems()
        fetchEpisodes()
    }

    private fun fetchEpisodes() {
        val id = this.seriesId ?: return
        // Setting LiveData values inside these callbacks relies on Retrofit delivering enqueue
        // callbacks on the Android main thread.
        keytoApi.getSeriesEpisodes(id).enqueue(
            object : Callback<List<Episode>> {
                override fun onResponse(
                    call: Call<List<Episode>>,
                    response: Response<List<Episode>>
                ) {
                    // Loading ends on any response, but only a successful one with a body is
                    // stored; error responses and null bodies are dropped.
                    _loading.value = false
                    if (response.isSuccessful) {
                        response.body()?.let {
                            loadSuccess(id, it)
                        }
                    }
                }

                override fun onFailure(
                    call: Call<List<Episode>>?,
                    t: Throwable?
                ) {
                    _loading.value = false
                }
            }
        )
    }

    private fun loadSuccess(seriesId: String, episodes: List<Episode>) {
        val newIds = episodes.map { it.id }
        val currentEpisodes = this.episodes.value
        // The lists count as equal when their sizes match and every new id appears among the
        // cached ids. With no cached value the result is equal, so nothing is deleted. Example:
        // cached ids [a, b] and new ids [a, c] differ, so b is deleted and both new episodes are
        // inserted.
        val isEqual: Boolean = if (currentEpisodes != null) {
            currentEpisodes.size == episodes.size && newIds.all { currentEpisodes.map { currEp -> currEp.id }.contains(it) }
        } else
            true
        if (!isEqual) {
            // Delete obsolete
            viewModelScope.launch {
                episodeRepository.deleteEpisodesForSeriesWithNonIds(
                    seriesId = seriesId,
                    episodeIds = newIds
                )
                episodeRepository.insert(elements = episodes)
            }
        }
        // This runs for every response, so existing episodes get their fields refreshed even when
        // the set of ids is unchanged.
        viewModelScope.launch {
            episodes.forEach { episode ->
                episodeRepository.upsert(element = episode)
            }
        }
    }

    fun buildItems() {
        val items = mutableListOf<Any>()

        // Nothing is added without a loaded series, even if episodes are cached. Otherwise the
        // order is header, title, EmptyState, then episodes numbered from 1, so three episodes
        // give six items with positions 1, 2 and 3.
        series.value?.let { series ->
            val serDeco = SeriesDecorator(series)
            items.apply {
                add(SeriesHeaderDecorator(serDeco))
                add(SeriesTitleDecorator(serDeco))
                add(EmptyState())
                episodes.value?.let { episodes ->
                    episodes.forEachIndexed { index, element ->
                        val episodeDeco = EpisodeDecorator(element).apply {
                            position = index + 1
                        }
                        add(episodeDeco)
                    }
                }
            }
        }

        _items.value = items
    }

}
