/*
 * Static setters that assign a SessionFragment's viewModelFactory and appContext fields; they run
 * no checks and must be called before the fragment uses those fields.
 */
package com.dalvano.android.ui.sessions;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionFragmentInjector {
  public static void injectViewModelFactory(SessionFragment instance,
      ViewModelFactory<SessionViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectContext(SessionFragment instance, Context context) {
    instance.appContext = context;
  }
}
