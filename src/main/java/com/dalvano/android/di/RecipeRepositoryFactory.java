/*
 * Dagger provider for RecipeRepository: get() resolves a RecipeDao through its provider and hands
 * it to DataModule through the static method, keeping no repository.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.RecipeDao;
import com.dalvano.android.data.RecipeRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecipeRepositoryFactory implements Provider<RecipeRepository> {
  private final Provider<RecipeDao> recipeDaoProvider;

  public RecipeRepositoryFactory(Provider<RecipeDao> recipeDaoProvider) {
    this.recipeDaoProvider = recipeDaoProvider;
  }

  @Override
  public RecipeRepository get() {
    return provideRecipeRepository(recipeDaoProvider.get());
  }

  public static RecipeRepositoryFactory create(Provider<RecipeDao> recipeDaoProvider) {
    return new RecipeRepositoryFactory(recipeDaoProvider);
  }

  /**
   * Callable with a DAO already in hand; Preconditions rejects a null from DataModule with a
   * NullPointerException.
   */
  public static RecipeRepository provideRecipeRepository(RecipeDao recipeDao) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideRecipeRepository(recipeDao));
  }
}
