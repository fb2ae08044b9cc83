/*
 * Dagger provider for WeightRepository: get() resolves a WeightDao through its provider and passes
 * it to DataModule through the static method, storing nothing.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.WeightDao;
import com.dalvano.android.data.WeightRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeightRepositoryFactory implements Provider<WeightRepository> {
  private final Provider<WeightDao> weightDaoProvider;

  public WeightRepositoryFactory(Provider<WeightDao> weightDaoProvider) {
    this.weightDaoProvider = weightDaoProvider;
  }

  @Override
  public WeightRepository get() {
    return provideWeightRepository(weightDaoProvider.get());
  }

  public static WeightRepositoryFactory create(Provider<WeightDao> weightDaoProvider) {
    return new WeightRepositoryFactory(weightDaoProvider);
  }

  /**
   * Static route used by get(); a null returned by DataModule raises a NullPointerException.
   */
  public static WeightRepository provideWeightRepository(WeightDao weightDao) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideWeightRepository(weightDao));
  }
}
