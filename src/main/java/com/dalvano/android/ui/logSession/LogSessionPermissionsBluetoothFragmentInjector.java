/*
 * Static setters that place an application Context, an ApiService, a DeviceRepository and a
 * BluetoothAdapter into the public fields of a LogSessionPermissionsBluetoothFragment. Each writes
 * exactly one field with no validation, so a null argument is stored as given, and the calls can
 * come in any order.
 */
package com.dalvano.android.ui.logSession;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.DeviceRepository;

public final class LogSessionPermissionsBluetoothFragmentInjector {
  public static void injectAppContext(LogSessionPermissionsBluetoothFragment instance,
      Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectKeytoApi(LogSessionPermissionsBluetoothFragment instance,
      ApiService keytoApi) {
    instance.keytoApi = keytoApi;
  }

  public static void injectDeviceRepository(LogSessionPermissionsBluetoothFragment instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectBluetoothAdapter(LogSessionPermissionsBluetoothFragment instance,
      BluetoothAdapter bluetoothAdapter) {
    instance.bluetoothAdapter = bluetoothAdapter;
  }
}
