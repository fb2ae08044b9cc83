/*
 * Turns a provider of AppDatabase into a provider of CategoriesPostsDao and defers all work until
 * get(). create() and the constructor build identical instances, and the static method serves
 * callers that already hold a database.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.CategoriesPostsDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CategoriesPostsDao through DataModule.provideCategoriesPostsDao, and
 * CategoriesPostsRepositoryFactory consumes that type. Nothing is kept between calls; each get()
 * asks appDatabaseProvider again.
 */
public final class CategoriesPostsDaoFactory implements Provider<CategoriesPostsDao> {
  /**
   * Stored at construction and first queried inside get(), so building the factory opens nothing.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public CategoriesPostsDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public CategoriesPostsDao get() {
    return provideCategoriesPostsDao(appDatabaseProvider.get());
  }

  public static CategoriesPostsDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new CategoriesPostsDaoFactory(appDatabaseProvider);
  }

  public static CategoriesPostsDao provideCategoriesPostsDao(AppDatabase appDatabase) {
    // A null DAO from DataModule fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.provideCategoriesPostsDao(appDatabase));
  }
}
