/*
 * Gives a GroupSettingsFragment its application Context and its view-model factory by writing
 * straight into the fragment's fields. These direct writes only compile if those fields are
 * visible from this package.
 */
package com.dalvano.android.ui.groupsMembership;

import android.content.Context;

public final class GroupSettingsFragmentInjector {

  public static void injectContext(
          GroupSettingsFragment instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectViewModelFactory(
          GroupSettingsFragment instance,
          com.dalvano.android.viewmodel.ViewModelFactory<GroupSettingsViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
