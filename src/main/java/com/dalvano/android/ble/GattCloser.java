/*
 * Runnable that closes a BluetoothGatt; teardown posts it 600 ms after disconnecting.
 */
package com.dalvano.android.ble;

import android.bluetooth.BluetoothGatt;

final class GattCloser implements Runnable {
    final BluetoothGatt gatt;

    public final void run() {
        this.gatt.close();
    }

    GattCloser(BluetoothGatt gatt) {
        this.gatt = gatt;
    }
}
