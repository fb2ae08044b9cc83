/*
 * Static setters that assign the application context and view model factory fields of
 * WeightFragment, which must be accessible from this package.
 */
package com.dalvano.android.ui.weights;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class WeightFragmentInjector {
    public static void injectAppContext(WeightFragment instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static void injectViewModelFactory(WeightFragment instance,
            ViewModelFactory<WeightViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
