/*
 * Static setters that assign a SessionsFragment's viewModelFactory and appContext fields; they do
 * no checks and must run before the fragment reads those fields.
 */
package com.dalvano.android.ui.sessions;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionsFragmentInjector {
  public static void injectViewModelFactory(SessionsFragment instance,
      ViewModelFactory<SessionsViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectContext(SessionsFragment instance, Context context) {
    instance.appContext = context;
  }
}
