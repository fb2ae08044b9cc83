/*
 * Builds DietaryPreferenceViewModel instances from a provider of the API service. create and the
 * constructor only store the provider; get resolves it and calls newInstance, which runs the view
 * model constructor.
 */
package com.dalvano.android.ui.onboarding;

import com.dalvano.android.api.ApiService;

import javax.inject.Provider;

public final class DietaryPreferenceViewModel_Factory implements Provider<DietaryPreferenceViewModel> {
  private final Provider<ApiService> keytoApiProvider;

  public DietaryPreferenceViewModel_Factory(Provider<ApiService> keytoApiProvider) {
    this.keytoApiProvider = keytoApiProvider;
  }

  @Override
  public DietaryPreferenceViewModel get() {
    // The provider is resolved on each call, so each view model gets whatever API instance the
    // provider hands out at that moment.
    return newInstance(keytoApiProvider.get());
  }

  public static DietaryPreferenceViewModel_Factory create(
      Provider<ApiService> keytoApiProvider) {
    return new DietaryPreferenceViewModel_Factory(keytoApiProvider);
  }

  public static DietaryPreferenceViewModel newInstance(ApiService keytoApi) {
    return new DietaryPreferenceViewModel(keytoApi);
  }
}
