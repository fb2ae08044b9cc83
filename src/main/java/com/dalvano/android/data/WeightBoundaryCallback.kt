/*
 * Feeds a paged list of weights from the network. When the local list is empty or its last item is
 * reached, it requests a page from keytoApi and stores the result through WeightRepository. Each
 * request runs inside stateRunner under INITIAL for the first load and AFTER for later ones. Every
 * outcome path ends by calling complete or fail on the supplied completion. pageIndex, shared by
 * both paths, holds the next page to request and advances only after a successful response with a
 * body.
 */
package com.dalvano.android.data

import androidx.paging.PagedList
import com.dalvano.android.api.ApiService
import com.dalvano.android.models.Weight
import com.dalvano.android.utils.StateRunner
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WeightBoundaryCallback(
    var keytoApi: ApiService,
    private val weightRepository: WeightRepository,
    private val coroutineScope: CoroutineScope
) :
        PagedList.BoundaryCallback<Weight>() {

    /**
     * The repository write is launched and the completion is reported on this single thread, and
     * stateRunner is built on the same executor.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val stateRunner: StateRunner = StateRunner(executor)
    /**
     * This is the next page to ask for. The initial load sends no page argument but still bumps
     * this value, so afterwards the end-of-list load asks for "2", then "3", and so on.
     */
    var pageIndex = 1

    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        stateRunner.execute(StateRunner.Type.INITIAL,
                object : StateRunner.Callback {
                    override fun run(completion: StateRunner.Callback.Completion) {
                        // The first load sends null for the page argument and the same ordering
                        // string as later loads.
                        keytoApi.getWeights("-creation_date_time", null, null)
                                .enqueue(object : Callback<List<Weight>> {
                                    override fun onResponse(
                                        call: Call<List<Weight>>?,
                                        response: Response<List<Weight>>
                                    ) {
                                        if (response.isSuccessful) {
                                            // A successful response with a null body skips this
                                            // block, so the elvis branch reports failure instead.
                                            response.body()?.let {
                                                executor.execute {
                                                    // insertWeights is a suspend function, so it needs
                                                    // this coroutine, and it switches to Dispatchers.IO
                                                    // itself.
                                                    coroutineScope.launch {
                                                        weightRepository.insertWeights(it)
                                                    }
                                                    completion.complete()
                                                }
                                                // pageIndex is only advanced here, so a failed or
                                                // empty response leaves the same page to be
                                                // requested on the next boundary call.
                                                pageIndex += 1
                                            } ?: completion.fail(IllegalStateException("Empty response body"))
                                        } else {
                                            // Non-2xx responses are reported with their status
                                            // code and are not retried here.
                                            completion.fail(IllegalStateException("HTTP " + response.code()))
                                        }
                                    }

                                    override fun onFailure(
                                        call: Call<List<Weight>>?,
                                        t: Throwable
                                    ) {
                                        // Network or conversion errors reach stateRunner as the
                                        // raw throwable.
                                        completion.fail(t)
                                    }
                                })
                    }
                })
    }

    override fun onItemAtEndLoaded(itemAtEnd: Weight) {
        super.onItemAtEndLoaded(itemAtEnd)
        stateRunner.execute(StateRunner.Type.AFTER,
                object : StateRunner.Callback {
                    override fun run(completion: StateRunner.Callback.Completion) {
                        // This is the same request as the initial load, except that the page
                        // argument is the current pageIndex as a string.
                        keytoApi.getWeights("-creation_date_time", pageIndex.toString(), null)
                                .enqueue(object : Callback<List<Weight>> {
                                    override fun onResponse(
                                        call: Call<List<Weight>>?,
                                        response: Response<List<Weight>>
                                    ) {
                                        if (response.isSuccessful) {
                                            response.body()?.let {
                                                executor.execute {
                                                    coroutineScope.launch {
                                                        weightRepository.insertWeights(it)
                                                    }
                                                    completion.complete()
                                                }
                                                pageIndex += 1
                                            } ?: completion.fail(IllegalStateException("Empty response body"))
                                        } else {
                                            completion.fail(IllegalStateException("HTTP " + response.code()))
                                        }
                                    }

                                    override fun onFailure(
                                        call: Call<List<Weight>>?,
                                        t: Throwable
                                    ) {
                                        completion.fail(t)
                                    }
                                })
                    }
                })
    }
}
