/*
 * Static helpers that write the app Context, the SubscriptionLevel and the view model factory into
 * a ResourcesSearchFragment's fields. Each one only assigns and makes no null check, so a later
 * call replaces an earlier value.
 */
package com.dalvano.android.ui.resources;

import android.content.Context;

import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class ResourcesSearchFragmentMembersInjector {
  public static void injectContext(ResourcesSearchFragment instance, Context context) {
    instance.appContext = context;
  }

  public static void injectPreferenceModel(ResourcesSearchFragment instance,
      SubscriptionLevel subscriptionLevel) {
    instance.subscriptionLevel = subscriptionLevel;
  }

  public static void injectViewModelLazy(ResourcesSearchFragment instance,
      ViewModelFactory<ResourcesSearchViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
