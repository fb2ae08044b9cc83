/*
 * Dagger provider for SeriesDao: each get() pulls an AppDatabase from its provider and routes it
 * through the static method to DataModule.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.SeriesDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SeriesDaoFactory implements Provider<SeriesDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public SeriesDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SeriesDao get() {
    return provideSeriesDao(appDatabaseProvider.get());
  }

  public static SeriesDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new SeriesDaoFactory(appDatabaseProvider);
  }

  /**
   * Static route used by get(); a null from DataModule.provideSeriesDao becomes a
   * NullPointerException.
   */
  public static SeriesDao provideSeriesDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideSeriesDao(appDatabase));
  }
}
