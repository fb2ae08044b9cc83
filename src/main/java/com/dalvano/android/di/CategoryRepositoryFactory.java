package com.dalvano.android.di;

import com.dalvano.android.data.CategoryDao2;
import com.dalvano.android.data.CategoryRepository;

/**
 * Takes CategoryDao2 from categoryDaoProvider on every get(). DataModule.provideCategoryRepository
 * constructs a new CategoryRepository each call, so this class shares nothing itself.
 */
public final class CategoryRepositoryFactory implements g.a.a<CategoryRepository> {
  private final g.a.a<CategoryDao2> categoryDaoProvider;

  public CategoryRepositoryFactory(g.a.a<CategoryDao2> categoryDaoProvider) {
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public CategoryRepository get() {
    return provideCategoryRepository(categoryDaoProvider.get());
  }

  public static CategoryRepositoryFactory create(g.a.a<CategoryDao2> categoryDaoProvider) {
    return new CategoryRepositoryFactory(categoryDaoProvider);
  }

  public static CategoryRepository provideCategoryRepository(CategoryDao2 categoryDao) {
    return e.b.b_2.c(DataModule.provideCategoryRepository(categoryDao));
  }
}
