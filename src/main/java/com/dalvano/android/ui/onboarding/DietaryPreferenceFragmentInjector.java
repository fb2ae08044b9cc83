/*
 * Writes a DietaryPreferenceFragment's view model factory and application context straight into
 * its fields, with no checks on the values.
 */
package com.dalvano.android.ui.onboarding;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class DietaryPreferenceFragmentInjector {
  public static void injectViewModel(
          DietaryPreferenceFragment instance,
          ViewModelFactory<DietaryPreferenceViewModel> viewModel) {
    instance.viewModelFactory = viewModel;
  }

  public static void injectAppContext(DietaryPreferenceFragment instance, Context appContext) {
    instance.appContext = appContext;
  }
}
