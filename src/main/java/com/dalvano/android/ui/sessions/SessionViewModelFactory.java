/*
 * Builds SessionViewModel instances from an ApiService provider and a SessionRepository provider,
 * pulling a value from each on every get call. create wraps the constructor, and newInstance
 * builds the view model directly from objects already in hand.
 */
package com.dalvano.android.ui.sessions;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.SessionRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionViewModelFactory implements Provider<SessionViewModel> {
  private final Provider<ApiService> dependencyProvider;

  private final Provider<SessionRepository> repositoryProvider;

  public SessionViewModelFactory(Provider<ApiService> dependencyProvider,
      Provider<SessionRepository> repositoryProvider) {
    this.dependencyProvider = dependencyProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SessionViewModel get() {
    // Arguments follow the view model constructor order: the ApiService, then the
    // SessionRepository.
    return newInstance(dependencyProvider.get(), repositoryProvider.get());
  }

  public static SessionViewModelFactory create(Provider<ApiService> dependencyProvider,
      Provider<SessionRepository> repositoryProvider) {
    return new SessionViewModelFactory(dependencyProvider, repositoryProvider);
  }

  public static SessionViewModel newInstance(ApiService dependency,
      SessionRepository repository) {
    return new SessionViewModel(dependency, repository);
  }
}
