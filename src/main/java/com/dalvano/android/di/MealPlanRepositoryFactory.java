/*
 * Dagger provider for MealPlanRepository: get() resolves a MealPlanDao from its provider and
 * routes it through the static method to DataModule. No repository is stored here.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.MealPlanDao;
import com.dalvano.android.data.MealPlanRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MealPlanRepositoryFactory implements Provider<MealPlanRepository> {
  private final Provider<MealPlanDao> mealPlanDaoProvider;

  public MealPlanRepositoryFactory(Provider<MealPlanDao> mealPlanDaoProvider) {
    this.mealPlanDaoProvider = mealPlanDaoProvider;
  }

  @Override
  public MealPlanRepository get() {
    return provideMealPlanRepository(mealPlanDaoProvider.get());
  }

  public static MealPlanRepositoryFactory create(Provider<MealPlanDao> mealPlanDaoProvider) {
    return new MealPlanRepositoryFactory(mealPlanDaoProvider);
  }

  /**
   * Static route shared by get(); Preconditions turns a null from DataModule into a
   * NullPointerException.
   */
  public static MealPlanRepository provideMealPlanRepository(MealPlanDao mealPlanDao) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideMealPlanRepository(mealPlanDao));
  }
}
