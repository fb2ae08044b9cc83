/*
 * Dagger provider for MealPlanDao: get() takes a database from the AppDatabase provider and passes
 * it to the static method, which delegates to DataModule.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.MealPlanDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MealPlanDaoFactory implements Provider<MealPlanDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public MealPlanDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MealPlanDao get() {
    return provideMealPlanDao(appDatabaseProvider.get());
  }

  public static MealPlanDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new MealPlanDaoFactory(appDatabaseProvider);
  }

  /**
   * Usable directly with an existing database; a null from DataModule.provideMealPlanDao raises a
   * NullPointerException.
   */
  public static MealPlanDao provideMealPlanDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideMealPlanDao(appDatabase));
  }
}
