/*
 * Injection provider that builds a new DeviceManager on each get call, resolving its four
 * dependencies from the supplied providers at that moment. The static create method builds the
 * factory itself. The static newInstance method builds a manager from values that are already
 * resolved, without going through any provider.
 */
package com.dalvano.android.lib.log;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.DeviceRepository;

public final class DeviceManagerFactory implements javax.inject.Provider<DeviceManager> {
  /**
   * Each provider is queried again on every get, so whether two managers share a context, API
   * service, adapter or repository depends only on those providers.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ApiService> keytoApiProvider;

  private final javax.inject.Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final javax.inject.Provider<DeviceRepository> dataStoreProvider;

  public DeviceManagerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApiService> keytoApiProvider,
      javax.inject.Provider<BluetoothAdapter> bluetoothAdapterProvider,
      javax.inject.Provider<DeviceRepository> dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.keytoApiProvider = keytoApiProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public DeviceManager get() {
    // Argument order must match the DeviceManager constructor: context, API service, Bluetooth
    // adapter, then repository.
    return newInstance(contextProvider.get(), keytoApiProvider.get(), bluetoothAdapterProvider.get(), dataStoreProvider.get());
  }

  public static DeviceManagerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApiService> keytoApiProvider, javax.inject.Provider<BluetoothAdapter> bluetoothAdapterProvider,
      javax.inject.Provider<DeviceRepository> dataStoreProvider) {
    return new DeviceManagerFactory(contextProvider, keytoApiProvider, bluetoothAdapterProvider, dataStoreProvider);
  }

  public static DeviceManager newInstance(Context context, ApiService keytoApi,
      BluetoothAdapter bluetoothAdapter, DeviceRepository dataStore) {
    return new DeviceManager(context, keytoApi, bluetoothAdapter, dataStore);
  }
}
