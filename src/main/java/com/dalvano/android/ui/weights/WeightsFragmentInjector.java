/*
 * Static setters that assign the application context and view model factory fields of
 * WeightsFragment, which must be accessible from this package.
 */
package com.dalvano.android.ui.weights;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class WeightsFragmentInjector {
    public static void injectAppContext(WeightsFragment instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static void injectViewModelFactory(WeightsFragment instance,
            ViewModelFactory<WeightsViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
