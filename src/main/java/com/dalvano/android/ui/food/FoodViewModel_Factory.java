/*
 * Provider that creates a new FoodViewModel on each get() from a fresh ApiService. create builds
 * the factory, and newInstance builds a model from a given service.
 */
package com.dalvano.android.ui.food;

import com.dalvano.android.api.ApiService;

import javax.inject.Provider;

public final class FoodViewModel_Factory implements Provider {
    private final Provider<ApiService> apiServiceProvider;

    public FoodViewModel_Factory(Provider<ApiService> apiServiceProvider) {
        super();
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public FoodViewModel get() {
        return FoodViewModel_Factory.newInstance(this.apiServiceProvider.get());
    }

    public static FoodViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
        return new FoodViewModel_Factory(apiServiceProvider);
    }

    public static FoodViewModel newInstance(ApiService api) {
        return new FoodViewModel(api);
    }
}
