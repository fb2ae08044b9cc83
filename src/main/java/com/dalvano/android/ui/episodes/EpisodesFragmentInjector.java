/*
 * Static setters that write the application context, subscription level and view-model factory
 * directly into EpisodesFragment's fields; each call replaces the earlier value.
 */
package com.dalvano.android.ui.episodes;

import android.content.Context;

import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class EpisodesFragmentInjector {
  public static void injectAppContext(EpisodesFragment fragment, Context appContext) {
    fragment.appContext = appContext;
  }

  public static void injectSubscriptionLevel(EpisodesFragment fragment,
      SubscriptionLevel subscriptionLevel) {
    fragment.subscriptionLevel = subscriptionLevel;
  }

  public static void injectViewModelHolder(EpisodesFragment fragment,
      ViewModelFactory<EpisodesViewModel> viewModelGenerator) {
    fragment.viewModelFactory = viewModelGenerator;
  }
}
