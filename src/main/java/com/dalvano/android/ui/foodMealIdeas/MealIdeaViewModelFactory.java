package com.dalvano.android.ui.foodMealIdeas;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.MealIdeaRepository;
import com.dalvano.android.data.RecipeRepository;

/**
 * Builds MealIdeaViewModel instances from three providers.
 */
public final class MealIdeaViewModelFactory implements g.a.a {
    private final g.a.a<ApiService> keytoApiProvider;

    private final g.a.a<MealIdeaRepository> dataProvider;

    private final g.a.a<RecipeRepository> repositoryProvider;

    public MealIdeaViewModelFactory(g.a.a<ApiService> keytoApiProvider,
                                    g.a.a<MealIdeaRepository> dataProvider,
                                    g.a.a<RecipeRepository> repositoryProvider) {
        this.keytoApiProvider = keytoApiProvider;
        this.dataProvider = dataProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MealIdeaViewModel get() {
        // Each call asks every provider anew and returns a new view model; nothing is cached here.
        return newInstance(keytoApiProvider.get(), dataProvider.get(), repositoryProvider.get());
    }

    public static MealIdeaViewModelFactory create(g.a.a<ApiService> keytoApiProvider,
                                                  g.a.a<MealIdeaRepository> dataProvider,
                                                  g.a.a<RecipeRepository> repositoryProvider) {
        return new MealIdeaViewModelFactory(keytoApiProvider, dataProvider, repositoryProvider);
    }

    /**
     * Lets callers that already hold the three dependencies build a view model without providers.
     */
    public static MealIdeaViewModel newInstance(ApiService keytoApi, MealIdeaRepository data,
                                                RecipeRepository repository) {
        return new MealIdeaViewModel(keytoApi, data, repository);
    }
}
