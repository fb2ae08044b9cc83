/*
 * Static setters that assign HomeActivity's public appContext, keytoApi and viewModelFactory
 * fields from outside the class, one field per method, with no checks on the values given.
 */
package com.dalvano.android.ui.home;

import android.content.Context;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class HomeActivityInjector {
    public static void injectContext(HomeActivity instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static void injectApi(HomeActivity instance, ApiService keytoApi) {
        instance.keytoApi = keytoApi;
    }

    public static void injectViewModel(HomeActivity instance, ViewModelFactory<HomeViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
