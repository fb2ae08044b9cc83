/*
 * Static setters that assign the two public injected fields of WebviewTemplateActivity: the
 * application context and the view model factory. onCreate reads both right after its injection
 * call.
 */
package com.dalvano.android.ui.web;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class WebviewTemplateActivityInjector {
    public static void injectAppContext(WebviewTemplateActivity instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static void injectViewModelFactory(WebviewTemplateActivity instance,
            ViewModelFactory<WebviewTemplateViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
