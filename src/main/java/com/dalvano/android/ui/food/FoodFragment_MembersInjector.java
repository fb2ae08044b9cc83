/*
 * Static helpers assign an application Context and a ViewModelFactory for FoodViewModel directly
 * into a FoodFragment's fields, with no checks.
 */
package com.dalvano.android.ui.food;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class FoodFragment_MembersInjector {
    public static void injectContext(FoodFragment fragment, Context appContext) {
        fragment.appContext = appContext;
    }

    public static void injectViewModelFactory(FoodFragment fragment, ViewModelFactory<FoodViewModel> viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
