package com.dalvano.android.data

import androidx.lifecycle.LiveData
import com.dalvano.android.models.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wrapper around DeviceDao. Suspend members move the dao call onto Dispatchers.IO. The other members
 * call the dao on the caller's thread.
 */
class DeviceRepository(private val dao: DeviceDao) {

    /**
     * Every call runs a new dao query.
     */
    fun getDevices(): List<Device> = dao.getAll()

    fun getDevicesLiveData(): LiveData<List<Device>> = dao.observeAll()

    suspend fun delete(device: Device) = withContext(Dispatchers.IO) {
        dao.delete(device)
    }

    suspend fun deleteWithNonNames(names: List<String>) = withContext(Dispatchers.IO) {
        dao.deleteByIds(names)
    }

    fun getDeviceByName(name: String): LiveData<Device> {
        return dao.observeById(name)
    }

    suspend fun insert(list: List<Device>) = withContext(Dispatchers.IO) {
        dao.insertAll(list)
    }

    fun save(device: Device) {
        dao.insert(device)
    }
}
