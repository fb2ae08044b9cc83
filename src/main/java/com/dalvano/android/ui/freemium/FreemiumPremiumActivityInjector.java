/*
 * Static setters, one per @Inject field of FreemiumPremiumActivity, each writing the given value
 * straight into the activity's public field without any check or conversion.
 */
package com.dalvano.android.ui.freemium;

import android.content.Context;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.lib.billing.BillingViewModel;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class FreemiumPremiumActivityInjector {



    public static void setAppContext(FreemiumPremiumActivity instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static void setBinder(FreemiumPremiumActivity instance, ApiService binder) {
        instance.binder = binder;
    }

    public static void setViewModelFactory(FreemiumPremiumActivity instance, ViewModelFactory<BillingViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
