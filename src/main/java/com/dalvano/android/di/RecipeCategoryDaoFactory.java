/*
 * Dagger provider for RecipeCategoryDao: get() asks the AppDatabase provider for a database and
 * routes it through the static method to DataModule, storing no DAO.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.RecipeCategoryDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecipeCategoryDaoFactory implements Provider<RecipeCategoryDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public RecipeCategoryDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public RecipeCategoryDao get() {
    return provideRecipeCategoryDao(appDatabaseProvider.get());
  }

  public static RecipeCategoryDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new RecipeCategoryDaoFactory(appDatabaseProvider);
  }

  /**
   * Static route shared by get(); a null from DataModule.provideRecipeCategoryDao raises a
   * NullPointerException.
   */
  public static RecipeCategoryDao provideRecipeCategoryDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideRecipeCategoryDao(appDatabase));
  }
}
