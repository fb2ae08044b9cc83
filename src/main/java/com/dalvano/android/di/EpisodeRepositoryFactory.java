/*
 * Dagger provider for EpisodeRepository: get() resolves an EpisodeDao through its provider, then
 * builds the repository through DataModule, so the DAO provider's own scoping decides whether DAOs
 * are shared.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.EpisodeDao;
import com.dalvano.android.data.EpisodeRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EpisodeRepositoryFactory implements Provider<EpisodeRepository> {
  private final Provider<EpisodeDao> episodeDaoProvider;

  public EpisodeRepositoryFactory(Provider<EpisodeDao> episodeDaoProvider) {
    this.episodeDaoProvider = episodeDaoProvider;
  }

  @Override
  public EpisodeRepository get() {
    return provideEpisodeRepository(episodeDaoProvider.get());
  }

  public static EpisodeRepositoryFactory create(Provider<EpisodeDao> episodeDaoProvider) {
    return new EpisodeRepositoryFactory(episodeDaoProvider);
  }

  /**
   * Usable without a factory instance; Preconditions turns a null result from DataModule into a
   * NullPointerException.
   */
  public static EpisodeRepository provideEpisodeRepository(EpisodeDao episodeDao) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideEpisodeRepository(episodeDao));
  }
}
