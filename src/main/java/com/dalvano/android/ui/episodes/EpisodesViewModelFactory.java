/*
 * Injection provider that builds a new EpisodesViewModel on every get call and pulls the API
 * client from the wrapped provider each time; create and newInstance are static shortcuts for the
 * constructors.
 */
package com.dalvano.android.ui.episodes;

import com.dalvano.android.api.ApiService;

import javax.inject.Provider;

public final class EpisodesViewModelFactory implements Provider<EpisodesViewModel> {
  private final Provider<ApiService> keytoApiProvider;

  public EpisodesViewModelFactory(Provider<ApiService> keytoApiProvider) {
    this.keytoApiProvider = keytoApiProvider;
  }

  public static EpisodesViewModelFactory create(Provider<ApiService> keytoApiProvider) {
    return new EpisodesViewModelFactory(keytoApiProvider);
  }

  public static EpisodesViewModel newInstance(ApiService keytoApi) {
    return new EpisodesViewModel(keytoApi);
  }

  @Override
  public EpisodesViewModel get() {
    return newInstance(keytoApiProvider.get());
  }
}
