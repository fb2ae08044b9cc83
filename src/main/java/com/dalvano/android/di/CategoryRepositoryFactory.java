/*
 * Adapts DataModule.provideCategoryRepository to the Provider interface. get() draws a DAO from
 * categoryDaoProvider and passes it to the static method, which forwards it to DataModule and
 * null-checks the result.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.CategoryDao;
import com.dalvano.android.data.CategoryRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes CategoryDao from categoryDaoProvider on every get(). DataModule.provideCategoryRepository
 * constructs a new CategoryRepository each call, so this class shares nothing itself.
 */
public final class CategoryRepositoryFactory implements Provider<CategoryRepository> {
  /**
   * Only stored by the constructor; the first DAO request happens at the first get().
   */
  private final Provider<CategoryDao> categoryDaoProvider;

  public CategoryRepositoryFactory(Provider<CategoryDao> categoryDaoProvider) {
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public CategoryRepository get() {
    return provideCategoryRepository(categoryDaoProvider.get());
  }

  public static CategoryRepositoryFactory create(Provider<CategoryDao> categoryDaoProvider) {
    return new CategoryRepositoryFactory(categoryDaoProvider);
  }

  public static CategoryRepository provideCategoryRepository(CategoryDao categoryDao) {
    // Raises NullPointerException if DataModule ever returns null, which its plain constructor
    // call does not.
    return Preconditions.checkNotNullFromProvides(DataModule.provideCategoryRepository(categoryDao));
  }
}
