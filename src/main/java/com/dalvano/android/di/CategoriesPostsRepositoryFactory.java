package com.dalvano.android.di;

import com.dalvano.android.data.CategoriesPostsRepository;
import com.dalvano.android.data.CategoriesPostsDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the CategoriesPostsDao from categoriesPostsDaoProvider in a CategoriesPostsRepository. Each
 * get() asks the provider again, and DataModule constructs a new repository each time, so this
 * class keeps nothing of its own.
 */
public final class CategoriesPostsRepositoryFactory implements Provider<CategoriesPostsRepository> {
  private final Provider<CategoriesPostsDao> categoriesPostsDaoProvider;

  public CategoriesPostsRepositoryFactory(Provider<CategoriesPostsDao> categoriesPostsDaoProvider) {
    this.categoriesPostsDaoProvider = categoriesPostsDaoProvider;
  }

  @Override
  public CategoriesPostsRepository get() {
    return provideCategoriesPostsRepository(categoriesPostsDaoProvider.get());
  }

  public static CategoriesPostsRepositoryFactory create(
      Provider<CategoriesPostsDao> categoriesPostsDaoProvider) {
    return new CategoriesPostsRepositoryFactory(categoriesPostsDaoProvider);
  }

  public static CategoriesPostsRepository provideCategoriesPostsRepository(
      CategoriesPostsDao categoriesPostsDao) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideCategoriesPostsRepository(categoriesPostsDao));
  }
}
