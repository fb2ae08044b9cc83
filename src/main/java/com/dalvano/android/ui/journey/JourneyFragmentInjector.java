/*
 * Assigns injected dependencies straight to a JourneyFragment's public fields: the app context,
 * the subscription level and the view model factory. There is one static setter per field, and
 * each call overwrites any earlier value.
 */
package com.dalvano.android.ui.journey;

import android.content.Context;

import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class JourneyFragmentInjector {
   public static final void injectAppContext(JourneyFragment fragment, Context appContext) {
      fragment.appContext = appContext;
   }

   public static final void injectSubscriptionLevel(JourneyFragment fragment, SubscriptionLevel subscriptionLevel) {
      fragment.subscriptionLevel = subscriptionLevel;
   }

   public static final void injectViewModelProvider(JourneyFragment fragment, ViewModelFactory<JourneyViewModel> viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}
