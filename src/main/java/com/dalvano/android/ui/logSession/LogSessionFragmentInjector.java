/*
 * Static setters that give a LogSessionFragment its application Context, its ApiService and a
 * ViewModelFactory for LogSessionViewModel. Each assigns one public field directly, with no null
 * check and no required order.
 */
package com.dalvano.android.ui.logSession;

import android.content.Context;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class LogSessionFragmentInjector {
  public static void injectAppContext(LogSessionFragment instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectKeytoApi(LogSessionFragment instance, ApiService keytoApi) {
    instance.keytoApi = keytoApi;
  }

  public static void injectViewModelProvider(LogSessionFragment instance,
      ViewModelFactory<LogSessionViewModel> viewModelProvider) {
    instance.viewModelFactory = viewModelProvider;
  }
}
