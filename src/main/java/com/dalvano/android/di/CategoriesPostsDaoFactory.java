package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.SuggestionDao;

/**
 * Supplies SuggestionDao through DataModule.provideCategoriesPostsDao, and
 * CategoriesPostsRepositoryFactory consumes that type. Nothing is kept between calls; each get()
 * asks appDatabaseProvider again.
 */
public final class CategoriesPostsDaoFactory implements g.a.a<SuggestionDao> {
  private final g.a.a<AppDatabase> appDatabaseProvider;

  public CategoriesPostsDaoFactory(g.a.a<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SuggestionDao get() {
    return provideCategoriesPostsDao(appDatabaseProvider.get());
  }

  public static CategoriesPostsDaoFactory create(g.a.a<AppDatabase> appDatabaseProvider) {
    return new CategoriesPostsDaoFactory(appDatabaseProvider);
  }

  public static SuggestionDao provideCategoriesPostsDao(AppDatabase appDatabase) {
    return e.b.b_2.c(DataModule.provideCategoriesPostsDao(appDatabase));
  }
}
