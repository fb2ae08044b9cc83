/*
 * Holds the settings screen state. The device list comes straight from the repository's LiveData,
 * while network calls only write into the repository, and outcomes surface as result events.
 * loadDevices refreshes local storage from the server, buildMenu takes a snapshot of the current
 * device list as menu items, and deleteDevice removes a device on the server and then locally.
 * Because buildMenu reads devices.value, it includes devices only once that LiveData holds a
 * value.
 */
package com.dalvano.android.ui.settings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvano.android.R
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.DeviceRepository
import com.dalvano.android.data.Event
import com.dalvano.android.decorators.EmptyMarkerThree
import com.dalvano.android.decorators.SettingDecorator
import com.dalvano.android.models.Device
import com.dalvano.android.models.Result
import com.dalvano.android.utils.LogTagged
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingsViewModel(
    private val keytoApi: ApiService,
    private val deviceRepository: DeviceRepository) : ViewModel(), LogTagged {

    val devices: LiveData<List<Device>> = deviceRepository.getDevicesLiveData()

    /**
     * The Int payload is a string resource id to show, such as R.string.device_unpair_failure.
     */
    private val _results: MutableLiveData<Event<Result<Int>>> = MutableLiveData()
    val results: LiveData<Event<Result<Int>>>
        get() = _results

    private val _menuItems: MutableLiveData<List<Any>> = MutableLiveData()
    val menuItems: LiveData<List<Any>>
        get() = _menuItems

    fun loadDevices() {
        // Retrofit on Android delivers these callbacks on the main thread, and the repository
        // writes run in viewModelScope coroutines. An unsuccessful or empty response leaves the
        // stored devices unchanged, and transport failures are ignored.
        keytoApi.getDevices().enqueue(object : Callback<List<Device>> {
            override fun onResponse(call: Call<List<Device>>, response: Response<List<Device>>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        // Drop devices the server no longer reports, then store the current list
                        viewModelScope.launch {
                            deviceRepository.deleteWithNonNames(it.map { it.name })
                            deviceRepository.insert(it)
                        }
                    }
                }
            }
            override fun onFailure(call: Call<List<Device>>, t: Throwable) {
            }

        })
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any repository write that is still running when the view model is discarded.
        viewModelScope.cancel()
    }

    /**
     * Example: with two stored devices the list holds those two, then five setting entries in
     * fixed order, then the marker that SettingsAdapter shows as its meta row, eight items in all.
     * If devices has no value yet, only the last six appear.
     */
    fun buildMenu(appContext: Context) {

        val menuItems: MutableList<Any> = mutableListOf()
        devices.value?.let { menuItems.addAll(it) }
        menuItems.add(SettingDecorator(appContext.getString(R.string.action_profile_settings), R.drawable.cell_profile))
        menuItems.add(SettingDecorator(appContext.getString(R.string.action_advanced_settings), R.drawable.cell_advanced))
        menuItems.add(SettingDecorator(appContext.getString(R.string.action_manage_subscription), R.drawable.cell_subscription))
        menuItems.add(SettingDecorator(appContext.getString(R.string.action_support), R.drawable.cell_support))
        menuItems.add(SettingDecorator(appContext.getString(R.string.sign_out), R.drawable.cell_sign_out))
        menuItems.add(EmptyMarkerThree())
        this._menuItems.value = menuItems
    }

    fun deleteDevice(device: Device) {
        // The result event is set as soon as the server confirms, without waiting for the local
        // delete coroutine. A non-2xx reply and a transport failure both produce the same failure
        // message.
        keytoApi.deleteDevice(device.name).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    viewModelScope.launch {
                        deviceRepository.delete(device)
                    }
                    _results.value = Event(Result.DataResult(R.string.device_unpair_confirmation))
                } else {
                    _results.value = Event(Result.ErrorResult(R.string.device_unpair_failure))
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                _results.value = Event(Result.ErrorResult(R.string.device_unpair_failure))
            }

        })
    }

}
