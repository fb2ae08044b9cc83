package com.dalvano.android.di;

import com.dalvano.android.data.CategoriesPostsRepository;
import com.dalvano.android.data.SuggestionDao;

/**
 * Wraps the SuggestionDao from categoriesPostsDaoProvider in a CategoriesPostsRepository. Each
 * get() asks the provider again, and DataModule constructs a new repository each time, so this
 * class keeps nothing of its own.
 */
public final class CategoriesPostsRepositoryFactory implements g.a.a<CategoriesPostsRepository> {
  private final g.a.a<SuggestionDao> categoriesPostsDaoProvider;

  public CategoriesPostsRepositoryFactory(g.a.a<SuggestionDao> categoriesPostsDaoProvider) {
    this.categoriesPostsDaoProvider = categoriesPostsDaoProvider;
  }

  @Override
  public CategoriesPostsRepository get() {
    return provideCategoriesPostsRepository(categoriesPostsDaoProvider.get());
  }

  public static CategoriesPostsRepositoryFactory create(
      g.a.a<SuggestionDao> categoriesPostsDaoProvider) {
    return new CategoriesPostsRepositoryFactory(categoriesPostsDaoProvider);
  }

  public static CategoriesPostsRepository provideCategoriesPostsRepository(
      SuggestionDao categoriesPostsDao) {
    return e.b.b_2.c(DataModule.provideCategoriesPostsRepository(categoriesPostsDao));
  }
}
