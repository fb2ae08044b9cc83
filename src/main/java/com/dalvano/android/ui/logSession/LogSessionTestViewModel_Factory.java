package com.dalvano.android.ui.logSession;

import android.content.Context;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.SessionRepository;

/**
 * Keeps providers, not values, and asks each one again on every get, so every call builds a new
 * view model.
 */
public final class LogSessionTestViewModel_Factory implements g.a.a {
  private final g.a.a<Context> contextProvider;

  private final g.a.a<ApiService> keytoApiProvider;

  private final g.a.a<SessionRepository> sessionRepositoryProvider;

  public LogSessionTestViewModel_Factory(g.a.a<Context> contextProvider,
      g.a.a<ApiService> keytoApiProvider,
      g.a.a<SessionRepository> sessionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.keytoApiProvider = keytoApiProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public LogSessionTestViewModel get() {
    return newInstance(contextProvider.get(), keytoApiProvider.get(), sessionRepositoryProvider.get());
  }

  public static LogSessionTestViewModel_Factory create(g.a.a<Context> contextProvider,
      g.a.a<ApiService> keytoApiProvider, g.a.a<SessionRepository> sessionRepositoryProvider) {
    return new LogSessionTestViewModel_Factory(contextProvider, keytoApiProvider, sessionRepositoryProvider);
  }

  /**
   * Builds a view model straight from the given dependencies; argument order must match the view
   * model constructor.
   */
  public static LogSessionTestViewModel newInstance(Context context, ApiService keytoApi,
      SessionRepository sessionRepository) {
    return new LogSessionTestViewModel(context, keytoApi, sessionRepository);
  }
}
