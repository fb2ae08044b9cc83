package com.dalvano.android.data

import androidx.lifecycle.LiveData
import com.dalvano.android.models.DeviceCalibration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wrapper around ItemDao. Suspend members move the dao call onto Dispatchers.IO. The other members
 * call the dao on the caller's thread.
 */
class DeviceRepository(private val dao: ItemDao) {

    /**
     * This is a getter, so every read runs a new dao query.
     */
    val allDevices: List<DeviceCalibration> get() = dao.getAll()

    val allDevicesReactive: LiveData<List<DeviceCalibration>> get() = dao.observeAll()

    suspend fun delete(device: DeviceCalibration) = withContext(Dispatchers.IO) {
        dao.update(device)
    }

    suspend fun deleteWithNonNames(names: List<String>) = withContext(Dispatchers.IO) {
        dao.deleteByIds(names)
    }

    fun getDeviceByName(name: String): LiveData<DeviceCalibration> {
        return dao.observeById(name)
    }

    suspend fun insert(list: List<DeviceCalibration>) = withContext(Dispatchers.IO) {
        dao.insertAll(list)
    }

    fun save(device: DeviceCalibration) {
        dao.insert(device)
    }
}
