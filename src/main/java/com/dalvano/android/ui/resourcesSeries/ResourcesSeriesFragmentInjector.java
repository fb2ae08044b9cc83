/*
 * Static setters that fill a ResourcesSeriesFragment's subscriptionLevel, viewModelFactory and
 * appContext fields from outside the fragment; each writes one field without checks, so they must
 * run before the fragment reads those fields.
 */
package com.dalvano.android.ui.resourcesSeries;

import android.content.Context;

import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.viewmodel.ViewModelFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResourcesSeriesFragmentInjector {
  public static void injectUserPrefs(ResourcesSeriesFragment instance,
      SubscriptionLevel userPrefs) {
    instance.subscriptionLevel = userPrefs;
  }

  public static void injectViewModelFactory(ResourcesSeriesFragment instance,
      ViewModelFactory<ResourcesSeriesViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectContext(ResourcesSeriesFragment instance, Context context) {
    instance.appContext = context;
  }
}
