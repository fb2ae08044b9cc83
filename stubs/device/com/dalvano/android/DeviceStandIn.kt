// Stand-in for the breath-measuring Bluetooth LE device (test scope): a peripheral on Robolectric's Bluetooth shadows.
package com.dalvano.android

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.Looper
import com.dalvano.android.utils.BleUuids
import com.dalvano.android.utils.hexToBytes
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/**
 * Answers the app's scans with a scan result carrying the name the app looks for, offers the GATT service
 * with the TX characteristic and its notification descriptor that ble/ subscribes to, accepts the app's
 * connection, and sends the frames it is given as notifications; the app computes everything from them.
 */
class DeviceStandIn(
    val name: String = "KEY1000" + UUID.randomUUID().toString().take(6).uppercase(),
    address: String = List(6) { "%02X".format((0..255).random()) }.joinToString(":"),
    val adapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
) {
    val device = adapter.getRemoteDevice(address).also { shadowOf(it).setName(name) }
    private val tx = BluetoothGattCharacteristic(BleUuids.INSTANCE.txCharacteristicUuid,
        BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ).apply {
        addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
            BluetoothGattDescriptor.PERMISSION_WRITE))
    }

    init {
        val service = BluetoothGattService(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"),
            BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(tx)
        shadowOf(device).setGattConnectionInterceptor { shadowOf(it).addDiscoverableService(service) }
    }

    /** The app's scans that are running now. */
    fun scans(): Set<ScanCallback> = adapter.bluetoothLeScanner?.let { shadowOf(it).scanCallbacks } ?: emptySet()

    /** Advertises once: every running scan gets this device's scan result. */
    fun advertise() = scans().forEach {
        it.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, null, -50, 0))
    }

    /** Whether the app has asked to connect (connectGatt) and not yet closed that link. */
    fun connecting() = shadowOf(device).bluetoothGatts.isNotEmpty()

    /** Accepts the app's connection; the app then discovers the service and subscribes (about 200 ms). */
    fun acceptConnection() {
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        idle(Duration.ofMillis(500))
    }

    /** Sends each frame (hex) as one notification on the TX characteristic. */
    fun send(frames: List<String>) {
        val gatt = shadowOf(device).bluetoothGatts.last()
        frames.forEach {
            @Suppress("DEPRECATION")
            tx.value = hexToBytes(it)
            @Suppress("DEPRECATION")
            shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, tx)
            idle(Duration.ZERO)
        }
    }

    companion object {
        /** A full measuring session as a device sends it (the app's own replay script). */
        val session: List<String> get() = BleUuids.INSTANCE.commandPayloads.toList()

        fun idle(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)
    }
}
