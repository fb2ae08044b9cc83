/*
 * Writes a LogWeightFragment's view model factory and application context straight into its
 * fields, with no checks on the values.
 */
package com.dalvano.android.ui.logWeight;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class LogWeightFragmentInjector {
  public static void injectViewModel(LogWeightFragment instance,
      ViewModelFactory<LogWeightViewModel> viewModel) {
    instance.viewModelFactory = viewModel;
  }

  public static void injectAppContext(LogWeightFragment instance, Context appContext) {
    instance.appContext = appContext;
  }
}
