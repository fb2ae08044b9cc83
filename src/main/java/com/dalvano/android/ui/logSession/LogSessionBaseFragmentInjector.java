/*
 * Static setters that put an ApiService, a DeviceRepository and an application Context into a
 * LogSessionBaseFragment's public fields. Each one writes a single field directly, with no null
 * check, and the calls can come in any order.
 */
package com.dalvano.android.ui.logSession;

import android.content.Context;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.DeviceRepository;

public final class LogSessionBaseFragmentInjector {
  public static void injectKeytoApi(LogSessionBaseFragment instance, ApiService keytoApi) {
    instance.keytoApi = keytoApi;
  }

  public static void injectDeviceRepository(LogSessionBaseFragment instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectAppContext(LogSessionBaseFragment instance, Context appContext) {
    instance.appContext = appContext;
  }
}
