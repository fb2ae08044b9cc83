/*
 * Sends a new weight to the server through ApiService and reports the outcome to the fragment as
 * one-shot Event values on a LiveData. createWeight enqueues the request. Its callback either
 * posts an error result, or stores the returned Weight in WeightRepository inside viewModelScope
 * and posts a success result. getResult exposes the LiveData as read-only.
 */
package com.dalvano.android.ui.logWeight

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.R
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.Event
import com.dalvano.android.data.WeightRepository
import com.dalvano.android.models.Result
import com.dalvano.android.models.Weight
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

/**
 * View Model for fragment to log a weight
 */
class LogWeightViewModel(
    private var keytoApi: ApiService,
    private val weightRepository: WeightRepository
) : ViewModel(), LogTagged {

    /**
     * Written through value, which LiveData allows only on the main thread; Retrofit on Android
     * delivers callbacks there by default.
     */
    private val resultLiveData = MutableLiveData<Event<Result<Weight>>>()

    /**
     * API call to create weight on the server, and update weight in local repository.
     */
    fun createWeight(weightInPounds: Double, creationDateTime: Date) {
        keytoApi.addWeight(weightInPounds, creationDateTime).enqueue(object : Callback<Weight> {
            override fun onResponse(call: Call<Weight>, response: Response<Weight>) {
                if (!response.isSuccessful) {
                    // A non-successful response and a successful one with no body both map to the
                    // same invalid-weight message.
                    resultLiveData.value = Event(Result.ErrorResult(R.string.error_invalid_weight))
                    return
                }
                val weight = response.body() ?: run {
                    resultLiveData.value = Event(Result.ErrorResult(R.string.error_invalid_weight))
                    return
                }
                // The success result is posted right after the upsert is launched, without waiting
                // for it to finish.
                viewModelScope.launch {
                    // Add weight to local repository.
                    weightRepository.upsertWeight(weight)
                }
                // Communicate that weight was logged successfully to the view.
                resultLiveData.value = Event(Result.DataResult(weight))
            }
            override fun onFailure(call: Call<Weight>, t: Throwable) {
                // Called when the request could not complete, such as on a network error, and
                // reported as a connection error.
                resultLiveData.value = Event(Result.ErrorResult(R.string.error_connection))
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any coroutines still running in viewModelScope, including an upsert that has not
        // finished.
        viewModelScope.cancel()
    }

    fun getResult(): LiveData<Event<Result<Weight>>> {
        return resultLiveData
    }
}
