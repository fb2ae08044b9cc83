package com.dalvano.android.lib

import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.os.Looper
import com.dalvano.android.api.ApiService
import com.dalvano.android.ble.KeytoDeviceController
import com.dalvano.android.lib.log.ControllerListener
import com.dalvano.android.lib.log.DeviceSession
import com.dalvano.android.utils.BleUuids
import com.dalvano.android.utils.hexToBytes
import com.dalvano.stubs.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.time.Duration
import java.util.UUID

/** The BLE link (KeytoDeviceController → KeytoConnection → GattConnection) on Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GattLinkTest {

    private val server = StubServer.start(0)
    private val api = Retrofit.Builder().baseUrl(server.url())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(ApiService::class.java)
    private val context = RuntimeEnvironment.getApplication()
    private val adapter = context.getSystemService(BluetoothManager::class.java).adapter
    private val device = adapter.getRemoteDevice("00:11:22:33:44:55").also { shadowOf(it).setName("KEY1000") }
    private val events = mutableListOf<String>()
    private val data = mutableListOf<ByteArray>()
    private val listener = object : ControllerListener {
        override fun onConnected() { events += "connected" }
        override fun onData(bytes: ByteArray) { data += bytes }
        override fun onDisconnected() { events += "disconnected" }
    }

    @After
    fun stop() = server.stop()

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun notificationsReachTheSessionAndGiveTheScore() {
        val tx = BluetoothGattCharacteristic(BleUuids.INSTANCE.txCharacteristicUuid,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        tx.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
            BluetoothGattDescriptor.PERMISSION_WRITE))
        val service = BluetoothGattService(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"),
            BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(tx)
        shadowOf(device).setGattConnectionInterceptor { shadowOf(it).addDiscoverableService(service) }

        val controller = KeytoDeviceController(adapter, device, context, api, 0)
        controller.addListener(listener)
        controller.connect()
        idle(1)
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        idle(1)
        assertEquals(listOf("connected"), events)

        val gatt = shadowOf(device).bluetoothGatts.last()
        BleUuids.INSTANCE.commandPayloads.forEach {
            tx.value = hexToBytes(it)
            shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, tx)
            idle(0)
        }
        val session = DeviceSession(DeviceSessionTest.Recorder())
        session.slope = -0.0195
        session.threshold = -1024.0
        data.forEach { session.handleValue(it) }
        assertEquals(BleUuids.INSTANCE.commandPayloads.size, data.size)
        assertEquals(5, session.kpLevel)
        assertNull(session.blowState)
    }

    @Test
    fun unansweredConnectTimesOutFourTimesThenReportsAndDisconnects() {
        val controller = KeytoDeviceController(adapter, device, context, api, 0)
        controller.addListener(listener)
        controller.connect()
        idle(70)
        assertEquals(listOf("disconnected"), events)

        val deadline = System.currentTimeMillis() + 5000
        while ("POST /api/v1/events" !in server.requests() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val body = server.lastBody("/api/v1/events")
        assertTrue(body, body.contains("\"key\":\"failed_connection\""))
        assertTrue(body, body.contains(List(4) { "TIMEOUT (CONNECTING)" }.joinToString(",")))
    }
}
