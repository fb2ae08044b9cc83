/*
 * Fetches sessions from the API when the paged list is empty or its last loaded item is shown, and
 * stores each fetched list through the session repository. Both hooks hand the request to a
 * StateRunner, tagged INITIAL or AFTER. They report through the completion object: complete after
 * a non-null successful body, fail on an error status or a network failure. Both hooks share the
 * page counter and the single-thread executor.
 */
package com.dalvano.android.data

import androidx.paging.PagedList
import com.dalvano.android.api.ApiService
import com.dalvano.android.models.Session
import com.dalvano.android.utils.StateRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SessionBoundaryCallback(keytoApi: ApiService,
                              private val sessionRepository: SessionRepository,
                              private val coroutineScope: CoroutineScope)
    : PagedList.BoundaryCallback<Session>() {

    internal val api: ApiService = keytoApi

    // Page number requested when more items are needed at the end of the list;
    // advanced after every successful response.
    internal var page: Int = 1

    /**
     * This single thread is also given to requestHelper. Response handlers post the insert launch
     * and complete() onto it, so those steps run one at a time in the order they were posted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val requestHelper = StateRunner(executor)

    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        requestHelper.execute(StateRunner.Type.INITIAL, object : StateRunner.Callback {
            override fun run(helper: StateRunner.Callback.Completion) {
                // The first load sends the same sort string as the end-of-list load, but with a
                // null page.
                api.getSessions("-creation_date_time", null, null).enqueue(
                        object : retrofit2.Callback<List<Session>> {
                            override fun onResponse(call: Call<List<Session>>,
                                                    response: Response<List<Session>>) {
                                // A successful status with a null body also goes to the error
                                // branch, which reports the HTTP code.
                                if (response.isSuccessful && response.body() != null) {
                                    response.body()?.let { sessions ->
                                        executor.execute {
                                            coroutineScope.launch { sessionRepository.insert(sessions) }
                                            helper.complete()
                                        }
                                        // This runs in the Retrofit callback, not on the executor.
                                        // After the first load, page goes from 1 to 2.
                                        page += 1
                                    }
                                } else {
                                    helper.fail(IllegalStateException("Sessions request failed: ${response.code()}"))
                                }
                            }

                            // Network or conversion errors reach the runner as the thrown cause.
                            override fun onFailure(call: Call<List<Session>>, t: Throwable) {
                                helper.fail(t)
                            }
                        })
            }
        })
    }

    override fun onItemAtEndLoaded(itemAtEnd: Session) {
        super.onItemAtEndLoaded(itemAtEnd)
        requestHelper.execute(StateRunner.Type.AFTER, object : StateRunner.Callback {
            override fun run(helper: StateRunner.Callback.Completion) {
                // Sends the current page as text. Right after the first load this is "2".
                api.getSessions("-creation_date_time", page.toString(), null).enqueue(
                        object : retrofit2.Callback<List<Session>> {
                            override fun onResponse(call: Call<List<Session>>,
                                                    response: Response<List<Session>>) {
                                if (response.isSuccessful && response.body() != null) {
                                    response.body()?.let { sessions ->
                                        executor.execute {
                                            coroutineScope.launch { sessionRepository.insert(sessions) }
                                            helper.complete()
                                        }
                                        // Advances only on a non-null successful body, so after a
                                        // failure the same page number is requested again.
                                        page += 1
                                    }
                                } else {
                                    helper.fail(IllegalStateException("Sessions request failed: ${response.code()}"))
                                }
                            }

                            override fun onFailure(call: Call<List<Session>>, t: Throwable) {
                                helper.fail(t)
                            }
                        })
            }
        })
    }
}
