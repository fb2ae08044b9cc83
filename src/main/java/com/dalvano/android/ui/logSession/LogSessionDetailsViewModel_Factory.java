/*
 * Produces LogSessionDetailsViewModel instances from two injected providers. get pulls an
 * ApiService and a SessionRepository from the providers on every call and passes them to
 * newInstance, which calls the view model's constructor. create is a static shortcut for this
 * factory's own constructor.
 */
package com.dalvano.android.ui.logSession;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.SessionRepository;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LogSessionDetailsViewModel_Factory implements Provider<LogSessionDetailsViewModel> {
  private final Provider<ApiService> keytoApiProvider;

  private final Provider<SessionRepository> repositoryProvider;

  public LogSessionDetailsViewModel_Factory(Provider<ApiService> keytoApiProvider,
      Provider<SessionRepository> repositoryProvider) {
    this.keytoApiProvider = keytoApiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LogSessionDetailsViewModel get() {
    return newInstance(keytoApiProvider.get(), repositoryProvider.get());
  }

  public static LogSessionDetailsViewModel_Factory create(
      Provider<ApiService> keytoApiProvider, Provider<SessionRepository> repositoryProvider) {
    return new LogSessionDetailsViewModel_Factory(keytoApiProvider, repositoryProvider);
  }

  /**
   * Can be called without providers when both dependencies are already at hand.
   */
  public static LogSessionDetailsViewModel newInstance(ApiService keytoApi,
      SessionRepository repository) {
    return new LogSessionDetailsViewModel(keytoApi, repository);
  }
}
