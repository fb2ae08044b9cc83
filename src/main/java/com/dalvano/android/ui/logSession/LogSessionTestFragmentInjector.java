/*
 * Writes a LogSessionTestFragment's view model factory, API service and application context
 * straight into its fields. Each method sets exactly one field and checks nothing, so the fragment
 * sees whatever values are passed, null included.
 */
package com.dalvano.android.ui.logSession;

import android.content.Context;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class LogSessionTestFragmentInjector {
  public static void injectViewModel(
          LogSessionTestFragment instance,
          ViewModelFactory<LogSessionTestViewModel> viewModel) {
    instance.viewModelFactory = viewModel;
  }

  public static void injectApi(LogSessionTestFragment instance, ApiService keytoApi) {
    instance.keytoApi = keytoApi;
  }

  public static void injectAppContext(LogSessionTestFragment instance, Context appContext) {
    instance.appContext = appContext;
  }
}
