/*
 * Provider for RecipeViewModel: each get() takes an ApiService and a RecipeRepository from the
 * providers given at construction and builds a new view model from them, keeping no instance.
 * create and newInstance are static shortcuts to the same constructors, for callers that hold
 * either providers or ready dependencies.
 */
package com.dalvano.android.ui.foodRecipes;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.RecipeRepository;

import javax.inject.Provider;

public final class RecipeViewModel_Factory implements Provider<RecipeViewModel> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<RecipeRepository> repositoryProvider;

    public RecipeViewModel_Factory(Provider<ApiService> apiServiceProvider,
            Provider<RecipeRepository> repositoryProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public RecipeViewModel get() {
        return newInstance(apiServiceProvider.get(), repositoryProvider.get());
    }

    public static RecipeViewModel_Factory create(Provider<ApiService> apiServiceProvider,
            Provider<RecipeRepository> repositoryProvider) {
        return new RecipeViewModel_Factory(apiServiceProvider, repositoryProvider);
    }

    public static RecipeViewModel newInstance(ApiService api, RecipeRepository repository) {
        return new RecipeViewModel(api, repository);
    }
}
