package com.dalvano.android.ui.onboarding;

import com.dalvano.android.api.ApiService;

/**
 * Asks the API provider on every get and returns a new view model each time.
 */
public final class DietaryPreferenceViewModel_Factory implements g.a.a {
  private final g.a.a<ApiService> keytoApiProvider;

  public DietaryPreferenceViewModel_Factory(g.a.a<ApiService> keytoApiProvider) {
    this.keytoApiProvider = keytoApiProvider;
  }

  @Override
  public DietaryPreferenceViewModel get() {
    return newInstance(keytoApiProvider.get());
  }

  public static DietaryPreferenceViewModel_Factory create(
      g.a.a<ApiService> keytoApiProvider) {
    return new DietaryPreferenceViewModel_Factory(keytoApiProvider);
  }

  public static DietaryPreferenceViewModel newInstance(ApiService keytoApi) {
    return new DietaryPreferenceViewModel(keytoApi);
  }
}
