/*
 * Supplies BillingViewModel instances through the javax.inject Provider interface. Each get() asks
 * the two providers for a Context and an ApiService and builds a new view model from them, so no
 * instance is cached here. The static create and newInstance methods offer the same construction
 * without holding a factory instance.
 */
package com.dalvano.android.lib.billing;

import android.content.Context;

import com.dalvano.android.api.ApiService;

import javax.inject.Provider;

public final class BillingViewModelFactory implements Provider<BillingViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<ApiService> keytoApiProvider;

    public BillingViewModelFactory(Provider<Context> contextProvider, Provider<ApiService> keytoApiProvider) {
        this.contextProvider = contextProvider;
        this.keytoApiProvider = keytoApiProvider;
    }

    @Override
    public BillingViewModel get() {
        return newInstance(contextProvider.get(), keytoApiProvider.get());
    }

    public static BillingViewModelFactory create(Provider<Context> contextProvider, Provider<ApiService> keytoApiProvider) {
        return new BillingViewModelFactory(contextProvider, keytoApiProvider);
    }

    public static BillingViewModel newInstance(Context context, ApiService keytoApi) {
        return new BillingViewModel(context, keytoApi);
    }
}
