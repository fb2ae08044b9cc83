/*
 * Supplies FoodSearchViewModel instances for dependency injection. The factory holds providers for
 * the context and the API service and asks them for values on each get call.
 */
package com.dalvano.android.ui.foodSearch;

import android.content.Context;

import com.dalvano.android.api.ApiService;

import javax.inject.Provider;

public final class FoodSearchViewModel_Factory implements Provider<FoodSearchViewModel> {

    private final Provider<Context> contextProvider;

    private final Provider<ApiService> apiProvider;

    public FoodSearchViewModel_Factory(
            Provider<Context> contextProvider,
            Provider<ApiService> apiProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public FoodSearchViewModel get() {
        // Each call builds a new view model; nothing is cached here.
        return newFoodSearchViewModel(
                contextProvider.get(),
                apiProvider.get());
    }

    public static FoodSearchViewModel_Factory create(
            Provider<Context> contextProvider,
            Provider<ApiService> apiProvider) {
        return new FoodSearchViewModel_Factory(contextProvider, apiProvider);
    }

    /**
     * Builds a view model directly from ready values, without needing a factory instance.
     */
    public static FoodSearchViewModel newFoodSearchViewModel(
            Context context, ApiService api) {
        return new FoodSearchViewModel(context, api);
    }
}
