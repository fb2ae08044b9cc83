/*
 * Static setters that assign the application context and view model factory fields of
 * WebviewTemplateFragment, which must be accessible from this package.
 */
package com.dalvano.android.ui.web;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class WebviewTemplateFragmentInjector {
    public static void injectAppContext(WebviewTemplateFragment instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static void injectViewModelFactory(WebviewTemplateFragment instance,
            ViewModelFactory<WebviewTemplateViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
