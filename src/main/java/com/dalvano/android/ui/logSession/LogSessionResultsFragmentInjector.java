/*
 * Sets a LogSessionResultsFragment's view model factory and application context by direct field
 * assignment, with no checks, so both are in place before the fragment reads them.
 */
package com.dalvano.android.ui.logSession;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class LogSessionResultsFragmentInjector {
  public static void injectViewModel(
          LogSessionResultsFragment instance,
          ViewModelFactory<LogSessionResultsViewModel> viewModel) {
    instance.viewModelFactory = viewModel;
  }

  public static void injectAppContext(LogSessionResultsFragment instance, Context appContext) {
    instance.appContext = appContext;
  }
}
