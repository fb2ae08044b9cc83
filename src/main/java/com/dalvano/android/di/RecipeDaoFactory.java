/*
 * Dagger provider for RecipeDao: get() takes a database from the AppDatabase provider and passes
 * it to the static method, which delegates to DataModule.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.RecipeDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecipeDaoFactory implements Provider<RecipeDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public RecipeDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public RecipeDao get() {
    return provideRecipeDao(appDatabaseProvider.get());
  }

  public static RecipeDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new RecipeDaoFactory(appDatabaseProvider);
  }

  /**
   * Static path shared by get(); a null from DataModule.provideRecipeDao raises a
   * NullPointerException.
   */
  public static RecipeDao provideRecipeDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideRecipeDao(appDatabase));
  }
}
