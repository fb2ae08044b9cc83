/*
 * Provider for RecipeCategoriesViewModel: each get() pulls an ApiService and a
 * RecipeCategoryRepository from its providers and constructs a new view model. The static create
 * and newInstance wrap the two constructors.
 */
package com.dalvano.android.ui.foodRecipes;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.RecipeCategoryRepository;

import javax.inject.Provider;

public final class RecipeCategoriesViewModel_Factory implements Provider<RecipeCategoriesViewModel> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<RecipeCategoryRepository> repositoryProvider;

    public RecipeCategoriesViewModel_Factory(Provider<ApiService> apiServiceProvider,
            Provider<RecipeCategoryRepository> repositoryProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public RecipeCategoriesViewModel get() {
        // The providers are queried on every call rather than at construction. Whether two view
        // models share a service or repository therefore depends on how those providers are
        // scoped.
        return newInstance(apiServiceProvider.get(), repositoryProvider.get());
    }

    public static RecipeCategoriesViewModel_Factory create(Provider<ApiService> apiServiceProvider,
            Provider<RecipeCategoryRepository> repositoryProvider) {
        return new RecipeCategoriesViewModel_Factory(apiServiceProvider, repositoryProvider);
    }

    public static RecipeCategoriesViewModel newInstance(ApiService api,
            RecipeCategoryRepository repository) {
        return new RecipeCategoriesViewModel(api, repository);
    }
}
