/*
 * Dagger provider for MealIdeaRepository: get() resolves a MealIdeaDao from its provider, then
 * builds the repository through DataModule. Nothing is cached, so sharing depends on the
 * providers' scoping.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.MealIdeaDao;
import com.dalvano.android.data.MealIdeaRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MealIdeaRepositoryFactory implements Provider<MealIdeaRepository> {
  private final Provider<MealIdeaDao> mealIdeaDaoProvider;

  public MealIdeaRepositoryFactory(Provider<MealIdeaDao> mealIdeaDaoProvider) {
    this.mealIdeaDaoProvider = mealIdeaDaoProvider;
  }

  @Override
  public MealIdeaRepository get() {
    return provideMealIdeaRepository(mealIdeaDaoProvider.get());
  }

  public static MealIdeaRepositoryFactory create(Provider<MealIdeaDao> mealIdeaDaoProvider) {
    return new MealIdeaRepositoryFactory(mealIdeaDaoProvider);
  }

  /**
   * Static step shared by get(); a null from DataModule becomes a NullPointerException instead of
   * reaching injectees.
   */
  public static MealIdeaRepository provideMealIdeaRepository(MealIdeaDao mealIdeaDao) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideMealIdeaRepository(mealIdeaDao));
  }
}
