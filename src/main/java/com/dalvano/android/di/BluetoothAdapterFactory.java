/*
 * Supplies the device BluetoothAdapter through one shared, stateless factory. get() asks
 * BluetoothModule on every call, and checkNotNullFromProvides turns a null adapter, which Android
 * returns on hardware without Bluetooth, into a NullPointerException.
 */
package com.dalvano.android.di;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
    @Override
    public BluetoothAdapter get() {
        return provideBluetoothAdapter();
    }

    public static BluetoothAdapterFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static BluetoothAdapter provideBluetoothAdapter() {
        return Preconditions.checkNotNullFromProvides(BluetoothModule.provideBluetoothAdapter());
    }

    /**
     * The JVM initializes this holder once, on the first create() call, so every caller gets the
     * same factory without locking.
     */
    private static final class InstanceHolder {
        private static final BluetoothAdapterFactory INSTANCE = new BluetoothAdapterFactory();
    }
}
