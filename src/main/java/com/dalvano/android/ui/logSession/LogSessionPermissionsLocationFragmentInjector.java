/*
 * Static setters that store an ApiService, a DeviceRepository and an application Context in the
 * public fields of LogSessionPermissionsLocationFragment. The fragment's onCreate triggers them
 * through the app injector.
 */
package com.dalvano.android.ui.logSession;

import android.content.Context;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.DeviceRepository;

public final class LogSessionPermissionsLocationFragmentInjector {
  public static void injectKeytoApi(LogSessionPermissionsLocationFragment instance,
      ApiService keytoApi) {
    instance.keytoApi = keytoApi;
  }

  public static void injectDeviceRepository(LogSessionPermissionsLocationFragment instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectAppContext(LogSessionPermissionsLocationFragment instance,
      Context appContext) {
    instance.appContext = appContext;
  }
}
