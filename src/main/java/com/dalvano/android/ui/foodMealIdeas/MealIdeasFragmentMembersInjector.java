/*
 * Assigns the api client, the subscription level and the application context to the public fields
 * of a MealIdeasFragment, which the fragment reads in onCreate to build its data source factory
 * and its adapter.
 */
package com.dalvano.android.ui.foodMealIdeas;

import android.content.Context;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.models.SubscriptionLevel;

public final class MealIdeasFragmentMembersInjector {
    public static void injectKeytoApi(MealIdeasFragment instance, ApiService keytoApi) {
        instance.keytoApi = keytoApi;
    }

    public static void injectSubscriptionLevel(MealIdeasFragment instance, SubscriptionLevel subscriptionLevel) {
        instance.subscriptionLevel = subscriptionLevel;
    }

    public static void injectAppContext(MealIdeasFragment instance, Context appContext) {
        instance.appContext = appContext;
    }
}
