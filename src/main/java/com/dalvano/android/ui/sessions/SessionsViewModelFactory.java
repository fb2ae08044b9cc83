/*
 * Builds SessionsViewModel instances from an ApiService provider and a SessionRepository provider,
 * asking each for a value on every get call. create wraps the constructor, and newInstance builds
 * the view model directly from objects already held.
 */
package com.dalvano.android.ui.sessions;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.SessionRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionsViewModelFactory implements Provider<SessionsViewModel> {
  private final Provider<ApiService> dependencyProvider;

  private final Provider<SessionRepository> repositoryProvider;

  public SessionsViewModelFactory(Provider<ApiService> dependencyProvider,
      Provider<SessionRepository> repositoryProvider) {
    this.dependencyProvider = dependencyProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SessionsViewModel get() {
    // Values go to the constructor in the order ApiService, then SessionRepository; sharing
    // between view models depends on how each provider is scoped.
    return newInstance(dependencyProvider.get(), repositoryProvider.get());
  }

  public static SessionsViewModelFactory create(Provider<ApiService> dependencyProvider,
      Provider<SessionRepository> repositoryProvider) {
    return new SessionsViewModelFactory(dependencyProvider, repositoryProvider);
  }

  public static SessionsViewModel newInstance(ApiService dependency,
      SessionRepository repository) {
    return new SessionsViewModel(dependency, repository);
  }
}
