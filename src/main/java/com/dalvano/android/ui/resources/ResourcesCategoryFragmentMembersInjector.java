/*
 * Static helpers that write injected dependencies straight into a ResourcesCategoryFragment's
 * fields: the app Context, the SubscriptionLevel and the view model factory. Each one only
 * assigns, so calling one twice keeps the last value.
 */
package com.dalvano.android.ui.resources;

import android.content.Context;

import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class ResourcesCategoryFragmentMembersInjector {
  public static void injectContext(ResourcesCategoryFragment instance, Context context) {
    instance.appContext = context;
  }

  public static void injectPreferenceModel(ResourcesCategoryFragment instance,
      SubscriptionLevel subscriptionLevel) {
    instance.subscriptionLevel = subscriptionLevel;
  }

  /**
   * Only the factory is stored; no view model is built here.
   */
  public static void injectViewModelLazy(ResourcesCategoryFragment instance,
      ViewModelFactory<ResourcesCategoryViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
