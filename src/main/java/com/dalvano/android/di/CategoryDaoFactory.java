/*
 * Lets a dependency graph request CategoryDao on demand. Construction only stores the database
 * provider, and the static provideCategoryDao gives the same result to a caller that already holds
 * an AppDatabase.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.CategoryDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CategoryDao through DataModule.provideCategoryDao, and CategoryRepositoryFactory takes
 * this exact type. Each get() asks appDatabaseProvider again.
 */
public final class CategoryDaoFactory implements Provider<CategoryDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public CategoryDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public CategoryDao get() {
    return provideCategoryDao(appDatabaseProvider.get());
  }

  public static CategoryDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new CategoryDaoFactory(appDatabaseProvider);
  }

  public static CategoryDao provideCategoryDao(AppDatabase appDatabase) {
    // checkNotNullFromProvides turns a null DAO from DataModule into a NullPointerException rather
    // than returning it.
    return Preconditions.checkNotNullFromProvides(DataModule.provideCategoryDao(appDatabase));
  }
}
