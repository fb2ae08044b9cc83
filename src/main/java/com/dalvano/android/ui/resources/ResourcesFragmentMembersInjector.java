/*
 * Static helpers that assign the app Context and the view model factory into a ResourcesFragment's
 * fields; each one only stores the value it is given.
 */
package com.dalvano.android.ui.resources;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class ResourcesFragmentMembersInjector {
  public static void injectContext(ResourcesFragment instance, Context context) {
    instance.appContext = context;
  }

  public static void injectViewModelLazy(ResourcesFragment instance,
      ViewModelFactory<ResourcesViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
