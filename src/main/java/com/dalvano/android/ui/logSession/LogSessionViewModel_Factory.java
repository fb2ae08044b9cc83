/*
 * Builds LogSessionViewModel instances from a provider of SessionRepository. create and the
 * constructor only store that provider; get resolves it and hands the repository to newInstance.
 */
package com.dalvano.android.ui.logSession;

import com.dalvano.android.data.SessionRepository;

import javax.inject.Provider;

public final class LogSessionViewModel_Factory implements Provider<LogSessionViewModel> {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public LogSessionViewModel_Factory(Provider<SessionRepository> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public LogSessionViewModel get() {
    // The repository is fetched from the provider on each call, not once when the factory is
    // built.
    return newInstance(sessionRepositoryProvider.get());
  }

  public static LogSessionViewModel_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new LogSessionViewModel_Factory(sessionRepositoryProvider);
  }

  public static LogSessionViewModel newInstance(SessionRepository sessionRepository) {
    return new LogSessionViewModel(sessionRepository);
  }
}
