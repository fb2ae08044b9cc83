/*
 * Creates FoodsViewModel instances from six injected providers, passing their values in
 * constructor order. create and the constructor only store the providers; each get call resolves
 * every provider once and builds a new view model through newInstance, which can also be called
 * directly with ready values.
 */
package com.dalvano.android.ui.foods;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.MealIdeaRepository;
import com.dalvano.android.data.MealPlanRepository;
import com.dalvano.android.data.RecipeRepository;
import com.dalvano.android.models.DietaryPreference;
import com.dalvano.android.models.SubscriptionLevel;

import javax.inject.Provider;

public final class FoodsViewModel_Factory implements Provider {
	/**
	 * Supplies the ApiService; here and in the fields below, the declared type, not the field
	 * name, says what the provider gives.
	 */
	private final Provider<ApiService> repositoryProvider;

	private final Provider<RecipeRepository> userDataProvider;

	private final Provider<MealIdeaRepository> recipeRepositoryProvider;

	private final Provider<MealPlanRepository> mealPlanRepositoryProvider;

	private final Provider<DietaryPreference> settingsProvider;

	private final Provider<SubscriptionLevel> dispatcherProvider;

	public FoodsViewModel_Factory(Provider<ApiService> apiServiceProvider,
			Provider<RecipeRepository> userRepositoryProvider,
			Provider<MealIdeaRepository> mealIdeaRepositoryProvider,
			Provider<MealPlanRepository> mealPlanRepositoryProvider,
			Provider<DietaryPreference> modelProvider,
			Provider<SubscriptionLevel> subscriptionLevelProvider) {
		// Each parameter is stored in the field of matching type, in the same order that get reads
		// them back.
		this.repositoryProvider = apiServiceProvider;
		this.userDataProvider = userRepositoryProvider;
		this.recipeRepositoryProvider = mealIdeaRepositoryProvider;
		this.mealPlanRepositoryProvider = mealPlanRepositoryProvider;
		this.settingsProvider = modelProvider;
		this.dispatcherProvider = subscriptionLevelProvider;
	}

	public static FoodsViewModel_Factory create(Provider<ApiService> apiServiceProvider,
			Provider<RecipeRepository> userRepositoryProvider,
			Provider<MealIdeaRepository> mealIdeaRepositoryProvider,
			Provider<MealPlanRepository> mealPlanRepositoryProvider,
			Provider<DietaryPreference> modelProvider,
			Provider<SubscriptionLevel> subscriptionLevelProvider) {
		return new FoodsViewModel_Factory(apiServiceProvider, userRepositoryProvider, mealIdeaRepositoryProvider, mealPlanRepositoryProvider, modelProvider, subscriptionLevelProvider);
	}

	public static FoodsViewModel newInstance(ApiService repository,
			RecipeRepository userData, MealIdeaRepository recipeRepository,
			MealPlanRepository mealPlanRepository, DietaryPreference settings,
			SubscriptionLevel dispatcher) {
		return new FoodsViewModel(repository, userData, recipeRepository, mealPlanRepository, settings, dispatcher);
	}

	/**
	 * Implements the raw Provider with a covariant return, so callers get a FoodsViewModel without
	 * a cast; providers are queried left to right, once per call, and nothing is cached, so two
	 * calls give two view models.
	 */
	@Override
	public FoodsViewModel get() {
		return newInstance(repositoryProvider.get(), userDataProvider.get(), recipeRepositoryProvider.get(), mealPlanRepositoryProvider.get(), settingsProvider.get(), dispatcherProvider.get());
	}
}
