/*
 * Static setters used while injecting a LogSessionDetailsFragment. One stores the ViewModelFactory
 * for LogSessionDetailsViewModel and the other the application Context, each straight into a
 * public field.
 */
package com.dalvano.android.ui.logSession;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class LogSessionDetailsFragmentInjector {
  public static void injectViewModelProvider(LogSessionDetailsFragment instance,
      ViewModelFactory<LogSessionDetailsViewModel> viewModelProvider) {
    instance.viewModelFactory = viewModelProvider;
  }

  public static void injectAppContext(LogSessionDetailsFragment instance, Context appContext) {
    instance.appContext = appContext;
  }
}
