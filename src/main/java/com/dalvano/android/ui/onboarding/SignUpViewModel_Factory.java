/*
 * Creates SignUpViewModel instances for dependency injection from an ApiService provider and a
 * Gson provider. get asks both providers on each call, ApiService first, and passes the results to
 * newInstance, so each call builds a new view model. create and the constructor only store the
 * providers.
 */
package com.dalvano.android.ui.onboarding;

import com.dalvano.android.api.ApiService;
import com.google.gson.Gson;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Provider {
  private final Provider<ApiService> keytoApiProvider;

  private final Provider<Gson> gsonProvider;

  public SignUpViewModel_Factory(Provider<ApiService> keytoApiProvider,
      Provider<Gson> gsonProvider) {
    this.keytoApiProvider = keytoApiProvider;
    this.gsonProvider = gsonProvider;
  }

  public static SignUpViewModel_Factory create(Provider<ApiService> keytoApiProvider,
      Provider<Gson> gsonProvider) {
    return new SignUpViewModel_Factory(keytoApiProvider, gsonProvider);
  }

  public static SignUpViewModel newInstance(ApiService keytoApi, Gson gson) {
    return new SignUpViewModel(keytoApi, gson);
  }

  @Override
  public SignUpViewModel get() {
    return newInstance(keytoApiProvider.get(), gsonProvider.get());
  }
}
