/*
 * Builds LogSessionTestViewModel instances from three providers: context, API service and session
 * repository. The constructor and create only store the providers. Each get call asks every
 * provider for a value and passes the three values to newInstance, which calls the view model
 * constructor.
 */
package com.dalvano.android.ui.logSession;

import android.content.Context;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.SessionRepository;

import javax.inject.Provider;

public final class LogSessionTestViewModel_Factory implements Provider<LogSessionTestViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> keytoApiProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public LogSessionTestViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApiService> keytoApiProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.keytoApiProvider = keytoApiProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public LogSessionTestViewModel get() {
    // The providers are queried again on every call, so whether two view models share a context,
    // API or repository depends entirely on the providers passed in.
    return newInstance(contextProvider.get(), keytoApiProvider.get(), sessionRepositoryProvider.get());
  }

  public static LogSessionTestViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApiService> keytoApiProvider, Provider<SessionRepository> sessionRepositoryProvider) {
    return new LogSessionTestViewModel_Factory(contextProvider, keytoApiProvider, sessionRepositoryProvider);
  }

  /**
   * Builds the view model from values already in hand, with no provider involved.
   */
  public static LogSessionTestViewModel newInstance(Context context, ApiService keytoApi,
      SessionRepository sessionRepository) {
    return new LogSessionTestViewModel(context, keytoApi, sessionRepository);
  }
}
