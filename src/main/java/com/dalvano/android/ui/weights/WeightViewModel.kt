/*
 * Backs the detail screen for one weight entry and its deletion. Assigning selectedId pushes the
 * id into idTrigger, and weight switches to the repository's LiveData for that id. buildRows reads
 * the current weight and publishes title and value rows through itemsLiveData. deleteLog deletes
 * on the server first and removes the local record only after a successful response, reporting the
 * outcome once through an Event in deleteLogResult. Both methods read weight.value, so they act
 * only after the switched LiveData has emitted, which happens only while weight is observed.
 */
package com.dalvano.android.ui.weights

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.R
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.Event
import com.dalvano.android.data.WeightRepository
import com.dalvano.android.decorators.RowDecorator
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.decorators.WeightDecorator
import com.dalvano.android.models.Result
import com.dalvano.android.models.User
import com.dalvano.android.models.Weight
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WeightViewModel(private val keytoApi: ApiService, private val weightRepository: WeightRepository) : ViewModel(), LogTagged {

    private val idTrigger = MutableLiveData<String>()
    /**
     * The setter writes idTrigger.value directly, so selectedId must be assigned on the main
     * thread.
     */
    var selectedId: String? = null
        set(value) {
            field = value
            idTrigger.value = value
        }
    val weight : LiveData<Weight> = Transformations.switchMap(idTrigger) { weightRepository.find(it) }

    private val items = MutableLiveData<List<Any>>()
    val itemsLiveData: LiveData<List<Any>> = items

    private val deleteResult = MutableLiveData<Event<Result<Weight>>>()
    val deleteLogResult: LiveData<Event<Result<Weight>>>
        get() = deleteResult

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    fun buildRows(appContext: Context) {

        val rowsList = ArrayList<Any>()

        // If no weight has loaded yet, an empty list is still published, so the screen shows no
        // rows rather than stale ones.
        weight.value?.let {weight ->

            val userSettings = User.currentUser.settings
            val weightDecorator = WeightDecorator(weight, userSettings.weightUnit())

            // Rows alternate title then value, six items in all: each LabeledItem becomes a
            // section title and each RowDecorator a text row in WeightDetailAdapter.
            rowsList.add(LabeledItem(appContext.getString(R.string.journey_date)))
            rowsList.add(RowDecorator(weightDecorator.getDateLabel()))
            rowsList.add(LabeledItem(appContext.getString(R.string.journey_weight)))
            rowsList.add(RowDecorator("${weightDecorator.getValueLabel()} ${weightDecorator.getUnitLabel()}"))
            rowsList.add(LabeledItem(appContext.getString(R.string.journey_change_since_start)))
            rowsList.add(RowDecorator(weightDecorator.getChangeLabel()))

        }

        items.value = rowsList
    }

    fun deleteLog() {

        weight.value?.let {weight ->
            // Delete log on server and only when successful on local db
            keytoApi.deleteWeight(weight.id).enqueue(object : Callback<Void> {

                override fun onResponse(call: Call<Void>, response: Response<Void>) {

                    // Success is published right after the local delete is launched, so observers
                    // can see it before the repository call has finished.
                    if (response.isSuccessful) {
                        viewModelScope.launch {
                            weightRepository.safeDeleteWeight(weight)
                        }
                        deleteResult.value = Event(Result.DataResult(weight))
                    } else {
                        deleteResult.value = Event(Result.ErrorResult(R.string.error_delete_weight))
                    }

                }

                // This is reached when no HTTP response arrived at all, so it reports a connection
                // error rather than the delete error used for a refused request.
                override fun onFailure(call: Call<Void>?, t: Throwable?) {
                    deleteResult.value = Event(Result.ErrorResult(R.string.error_connection))
                }
            })

        } ?: run {
            // Reached only when weight.value is null; the let block itself yields Unit, not null,
            // so a sent request never falls through to here.
            deleteResult.value = Event(Result.ErrorResult(R.string.error_delete_weight))
        }
    }
}
