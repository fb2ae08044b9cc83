/*
 * Supplies MealIdeaViewModel instances as a javax.inject Provider and holds one provider for each
 * constructor argument. Each get call asks all three providers again and builds a new view model,
 * so whether dependencies are shared between view models depends on those providers.
 */
package com.dalvano.android.ui.foodMealIdeas;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.MealIdeaRepository;
import com.dalvano.android.data.RecipeRepository;

import javax.inject.Provider;

public final class MealIdeaViewModelFactory implements Provider<MealIdeaViewModel> {
    private final Provider<ApiService> keytoApiProvider;

    private final Provider<MealIdeaRepository> dataProvider;

    private final Provider<RecipeRepository> repositoryProvider;

    public MealIdeaViewModelFactory(Provider<ApiService> keytoApiProvider,
                                    Provider<MealIdeaRepository> dataProvider,
                                    Provider<RecipeRepository> repositoryProvider) {
        this.keytoApiProvider = keytoApiProvider;
        this.dataProvider = dataProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MealIdeaViewModel get() {
        // The providers are read in the order of newInstance's parameters: api, meal idea
        // repository, recipe repository.
        return newInstance(keytoApiProvider.get(), dataProvider.get(), repositoryProvider.get());
    }

    public static MealIdeaViewModelFactory create(Provider<ApiService> keytoApiProvider,
                                                  Provider<MealIdeaRepository> dataProvider,
                                                  Provider<RecipeRepository> repositoryProvider) {
        return new MealIdeaViewModelFactory(keytoApiProvider, dataProvider, repositoryProvider);
    }

    /**
     * Builds a view model straight from dependencies that are already resolved, without going
     * through any provider.
     */
    public static MealIdeaViewModel newInstance(ApiService keytoApi, MealIdeaRepository data,
                                                RecipeRepository repository) {
        return new MealIdeaViewModel(keytoApi, data, repository);
    }
}
