/*
 * Registers a device with the server under the given name and reports the outcome through two
 * LiveData streams of one-shot Event values: the registered Device, or an error key string.
 * Retrofit delivers the callback on the main thread on Android, so both streams are set directly
 * through value. A successful device is saved to the repository in viewModelScope and is published
 * at the same moment, without waiting for the save to finish.
 */
package com.dalvano.android.ui.pairing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.DeviceRepository
import com.dalvano.android.data.Event
import com.dalvano.android.models.Device
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PairingSearchingViewModel(private val keytoApi: ApiService,
                                private val deviceRepository: DeviceRepository) : ViewModel() {

    private val deviceResult = MutableLiveData<Event<Device>>()
    private val errorResult = MutableLiveData<Event<String>>()

    fun getDeviceRepository() = deviceRepository

    override fun onCleared() {
        super.onCleared()
        // Also stops any repository save that createDevice started and that is still running.
        viewModelScope.cancel()
    }

    fun createDevice(name: String) {
        val createCall = keytoApi.registerDevice(name)
        createCall.enqueue(object : Callback<Device> {
            override fun onFailure(call: Call<Device>, t: Throwable) {
                // A transport failure, where no HTTP response arrived, is always reported as
                // no_internet_connection.
                errorResult.value = Event("no_internet_connection")
            }


            override fun onResponse(call: Call<Device>,
                                    response: Response<Device>) {
                if (response.isSuccessful) {
                    val device: Device? = response.body()
                    if (device != null) {
                        // The save runs in the background, so observers of deviceResult may
                        // receive the device before it is stored.
                        viewModelScope.launch {
                            deviceRepository.save(device)
                        }
                        deviceResult.value = Event(device)

                    } else {
                        errorResult.value = Event("unknown_error")
                    }
                } else if (response.code() == 404) {
                    // Only a 404 maps to unknown_error; any other unsuccessful code, for example
                    // 409 or 500, falls through to device_in_use_error.
                    errorResult.value = Event("unknown_error")
                } else {
                    errorResult.value = Event("device_in_use_error")
                }
            }
        })
    }

    fun getDeviceResult():LiveData<Event<Device>>{
        return deviceResult
    }

    fun getErrorResult():LiveData<Event<String>>{
        return errorResult
    }
}
