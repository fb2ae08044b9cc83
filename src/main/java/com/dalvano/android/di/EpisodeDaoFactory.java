/*
 * Dagger provider for EpisodeDao: get() pulls a database from the AppDatabase provider and passes
 * it to the static method, which delegates to DataModule.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.EpisodeDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EpisodeDaoFactory implements Provider<EpisodeDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public EpisodeDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public EpisodeDao get() {
    return provideEpisodeDao(appDatabaseProvider.get());
  }

  public static EpisodeDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new EpisodeDaoFactory(appDatabaseProvider);
  }

  /**
   * Static path used by get() and callable with a database in hand; a null from DataModule becomes
   * a NullPointerException here.
   */
  public static EpisodeDao provideEpisodeDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideEpisodeDao(appDatabase));
  }
}
