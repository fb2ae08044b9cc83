/*
 * Dagger provider for RecipeCategoryRepository: each get() resolves a RecipeCategoryDao from its
 * provider, then builds the repository through DataModule. Sharing of the DAO depends on that
 * provider's scoping.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.RecipeCategoryDao;
import com.dalvano.android.data.RecipeCategoryRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecipeCategoryRepositoryFactory implements Provider<RecipeCategoryRepository> {
  private final Provider<RecipeCategoryDao> recipeCategoryDaoProvider;

  public RecipeCategoryRepositoryFactory(Provider<RecipeCategoryDao> recipeCategoryDaoProvider) {
    this.recipeCategoryDaoProvider = recipeCategoryDaoProvider;
  }

  @Override
  public RecipeCategoryRepository get() {
    return provideRecipeCategoryRepository(recipeCategoryDaoProvider.get());
  }

  public static RecipeCategoryRepositoryFactory create(Provider<RecipeCategoryDao> recipeCategoryDaoProvider) {
    return new RecipeCategoryRepositoryFactory(recipeCategoryDaoProvider);
  }

  /**
   * Usable without a factory instance; a null returned by DataModule becomes a
   * NullPointerException instead of reaching injectees.
   */
  public static RecipeCategoryRepository provideRecipeCategoryRepository(RecipeCategoryDao recipeCategoryDao) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideRecipeCategoryRepository(recipeCategoryDao));
  }
}
