/*
 * Returns the system default BluetoothAdapter on each call. The method is static and needs no
 * instance; INSTANCE is the only one, because the constructor is private.
 */
package com.dalvano.android.di;

import android.bluetooth.BluetoothAdapter;

/**
 * This module handles the application Bluetooth adapter.
 */
public final class BluetoothModule {

    public static final BluetoothModule INSTANCE = new BluetoothModule();

    private BluetoothModule() {
    }

    public static final BluetoothAdapter provideBluetoothAdapter() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter;
    }
}
