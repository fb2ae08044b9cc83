/*
 * Creates SignInViewModel instances for dependency injection. get asks the provider for an
 * ApiService on each call and passes it to newInstance, so each call builds a new view model;
 * create and the constructor only store the provider.
 */
package com.dalvano.android.ui.onboarding;

import com.dalvano.android.api.ApiService;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Provider {
  private final Provider<ApiService> keytoApiProvider;

  public SignInViewModel_Factory(Provider<ApiService> keytoApiProvider) {
    this.keytoApiProvider = keytoApiProvider;
  }

  public static SignInViewModel_Factory create(Provider<ApiService> keytoApiProvider) {
    return new SignInViewModel_Factory(keytoApiProvider);
  }

  public static SignInViewModel newInstance(ApiService keytoApi) {
    return new SignInViewModel(keytoApi);
  }

  @Override
  public SignInViewModel get() {
    return newInstance(keytoApiProvider.get());
  }
}
