/*
 * Supplies MealPlanViewModel instances to dependency injection. It holds three providers and, on
 * each get, asks each for its current value and builds a new view model from them. The static
 * create and newInstance give the same results without needing a held instance.
 */
package com.dalvano.android.ui.foodMealPlans;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.MealPlanRepository;
import com.dalvano.android.data.RecipeRepository;

import javax.inject.Provider;

public final class MealPlanViewModelFactory implements Provider<MealPlanViewModel> {
  private final Provider<ApiService> keytoApiProvider;

  private final Provider<MealPlanRepository> repositoryProvider;

  private final Provider<RecipeRepository> userRepositoryProvider;

  public MealPlanViewModelFactory(Provider<ApiService> keytoApiProvider,
      Provider<MealPlanRepository> repositoryProvider,
      Provider<RecipeRepository> userRepositoryProvider) {
    this.keytoApiProvider = keytoApiProvider;
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MealPlanViewModel get() {
    // The providers are read on every call, not at construction, and are passed in the order API,
    // meal plan repository, recipe repository.
    return newInstance(keytoApiProvider.get(), repositoryProvider.get(), userRepositoryProvider.get());
  }

  public static MealPlanViewModelFactory create(
      Provider<ApiService> keytoApiProvider,
      Provider<MealPlanRepository> repositoryProvider,
      Provider<RecipeRepository> userRepositoryProvider) {
    return new MealPlanViewModelFactory(keytoApiProvider, repositoryProvider, userRepositoryProvider);
  }

  public static MealPlanViewModel newInstance(ApiService keytoApi,
      MealPlanRepository repository, RecipeRepository userRepository) {
    return new MealPlanViewModel(keytoApi, repository, userRepository);
  }
}
