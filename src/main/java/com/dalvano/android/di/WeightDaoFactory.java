/*
 * Dagger provider for WeightDao: each get() requests an AppDatabase from its provider and hands it
 * to the static method, which delegates to DataModule.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.WeightDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeightDaoFactory implements Provider<WeightDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public WeightDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public WeightDao get() {
    return provideWeightDao(appDatabaseProvider.get());
  }

  public static WeightDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new WeightDaoFactory(appDatabaseProvider);
  }

  /**
   * Callable with a database in hand; a null from DataModule.provideWeightDao becomes a
   * NullPointerException.
   */
  public static WeightDao provideWeightDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideWeightDao(appDatabase));
  }
}
