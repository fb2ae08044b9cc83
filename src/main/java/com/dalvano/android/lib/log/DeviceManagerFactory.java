package com.dalvano.android.lib.log;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.DeviceRepository;

public final class DeviceManagerFactory implements g.a.a {
  private final g.a.a<Context> contextProvider;

  private final g.a.a<ApiService> keytoApiProvider;

  private final g.a.a<BluetoothAdapter> bluetoothAdapterProvider;

  private final g.a.a<DeviceRepository> dataStoreProvider;

  public DeviceManagerFactory(g.a.a<Context> contextProvider,
      g.a.a<ApiService> keytoApiProvider,
      g.a.a<BluetoothAdapter> bluetoothAdapterProvider,
      g.a.a<DeviceRepository> dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.keytoApiProvider = keytoApiProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public DeviceManager get() {
    return newInstance(contextProvider.get(), keytoApiProvider.get(), bluetoothAdapterProvider.get(), dataStoreProvider.get());
  }

  public static DeviceManagerFactory create(g.a.a<Context> contextProvider,
      g.a.a<ApiService> keytoApiProvider, g.a.a<BluetoothAdapter> bluetoothAdapterProvider,
      g.a.a<DeviceRepository> dataStoreProvider) {
    return new DeviceManagerFactory(contextProvider, keytoApiProvider, bluetoothAdapterProvider, dataStoreProvider);
  }

  /**
   * Builds straight from ready values without any provider; the argument order must match the
   * DeviceManager constructor.
   */
  public static DeviceManager newInstance(Context context, ApiService keytoApi,
      BluetoothAdapter bluetoothAdapter, DeviceRepository dataStore) {
    return new DeviceManager(context, keytoApi, bluetoothAdapter, dataStore);
  }
}
