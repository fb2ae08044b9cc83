/*
 * Builds the paged weight list from the local repository, 50 items per page and no placeholders,
 * with a WeightBoundaryCallback, given the API, the repository and this scope, attached to the
 * builder. The builder and the LiveData are created lazily on first access to weights. refresh
 * empties the local store and resets the callback's page counter to 1.
 */
package com.dalvano.android.ui.weights

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.WeightBoundaryCallback
import com.dalvano.android.data.WeightRepository
import com.dalvano.android.models.Weight
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class WeightsViewModel(
        private val keytoApi: ApiService,
        private val weightRepository: WeightRepository) : ViewModel(), LogTagged {

    private val mediator = WeightBoundaryCallback(keytoApi, weightRepository, viewModelScope)

    private val pager by lazy {
        LivePagedListBuilder(
                weightRepository.getWeightsPaged(),
                PagedList.Config.Builder()
                        .setPageSize(50)
                        .setEnablePlaceholders(false)
                        .build()
        ).setBoundaryCallback(mediator)
    }

    private val weightsLiveData: LiveData<PagedList<Weight>> by lazy {
        pager.build()
    }

    val weights: LiveData<PagedList<Weight>>
        get() = weightsLiveData

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    private val screenName = "Weights"

    fun refresh() {
        viewModelScope.launch {
            weightRepository.deleteAllWeights()
        }
        // Set without waiting for the delete launched above, so the counter is reset before the
        // local data is actually cleared.
        mediator.pageIndex = 1
    }
}
