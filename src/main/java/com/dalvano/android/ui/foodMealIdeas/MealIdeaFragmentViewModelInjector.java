/*
 * Sets the view model factory and the application context on a MealIdeaFragment, with one static
 * method for each field.
 */
package com.dalvano.android.ui.foodMealIdeas;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class MealIdeaFragmentViewModelInjector {
    public static void injectViewModelProvider(MealIdeaFragment instance, ViewModelFactory<MealIdeaViewModel> viewModelProvider) {
        instance.viewModelFactory = viewModelProvider;
    }

    public static void injectAppContext(MealIdeaFragment instance, Context appContext) {
        instance.appContext = appContext;
    }
}
