/*
 * Dagger provider for SeriesRepository: get() resolves a SeriesDao from its provider, then builds
 * the repository through DataModule, caching nothing.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.SeriesDao;
import com.dalvano.android.data.SeriesRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SeriesRepositoryFactory implements Provider<SeriesRepository> {
  private final Provider<SeriesDao> seriesDaoProvider;

  public SeriesRepositoryFactory(Provider<SeriesDao> seriesDaoProvider) {
    this.seriesDaoProvider = seriesDaoProvider;
  }

  @Override
  public SeriesRepository get() {
    return provideSeriesRepository(seriesDaoProvider.get());
  }

  public static SeriesRepositoryFactory create(Provider<SeriesDao> seriesDaoProvider) {
    return new SeriesRepositoryFactory(seriesDaoProvider);
  }

  /**
   * Usable directly with a DAO in hand; a null from DataModule raises a NullPointerException here.
   */
  public static SeriesRepository provideSeriesRepository(SeriesDao seriesDao) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideSeriesRepository(seriesDao));
  }
}
