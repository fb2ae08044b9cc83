/*
 * Writes the three injected dependencies straight into MealPlansFragment's public @Inject fields,
 * one static method each; the fragment reads all three in onCreate right after asking for
 * injection.
 */
package com.dalvano.android.ui.foodMealPlans;

import android.content.Context;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.models.SubscriptionLevel;

public final class MealPlansFragmentMembersInjector {
  public static void injectAppContext(MealPlansFragment instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectKeytoApi(MealPlansFragment instance, ApiService keytoApi) {
    instance.keytoApi = keytoApi;
  }

  public static void injectSubscriptionLevel(MealPlansFragment instance,
      SubscriptionLevel subscriptionLevel) {
    instance.subscriptionLevel = subscriptionLevel;
  }
}
