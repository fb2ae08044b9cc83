/*
 * Static helpers that write injected dependencies straight into a FoodSearchFragment's fields, one
 * field per method: the application context, the subscription level (set by injectSettings) and
 * the view model factory.
 */
package com.dalvano.android.ui.foodSearch;

import android.content.Context;

import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class FoodSearchFragment_MembersInjector {

    public static void injectContext(FoodSearchFragment instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static void injectSettings(FoodSearchFragment instance,
            SubscriptionLevel subscriptionLevel) {
        instance.subscriptionLevel = subscriptionLevel;
    }

    public static void injectViewModelFactory(FoodSearchFragment instance,
            ViewModelFactory<FoodSearchViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
