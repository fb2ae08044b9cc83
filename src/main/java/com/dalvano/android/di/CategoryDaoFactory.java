package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.CategoryDao2;

/**
 * Supplies CategoryDao2 through DataModule.provideCategoryDao, and CategoryRepositoryFactory takes
 * this exact type. Each get() asks appDatabaseProvider again.
 */
public final class CategoryDaoFactory implements g.a.a<CategoryDao2> {
  private final g.a.a<AppDatabase> appDatabaseProvider;

  public CategoryDaoFactory(g.a.a<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public CategoryDao2 get() {
    return provideCategoryDao(appDatabaseProvider.get());
  }

  public static CategoryDaoFactory create(g.a.a<AppDatabase> appDatabaseProvider) {
    return new CategoryDaoFactory(appDatabaseProvider);
  }

  public static CategoryDao2 provideCategoryDao(AppDatabase appDatabase) {
    return e.b.b_2.c(DataModule.provideCategoryDao(appDatabase));
  }
}
