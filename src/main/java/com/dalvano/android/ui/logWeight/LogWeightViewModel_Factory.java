/*
 * Builds LogWeightViewModel instances from providers of the API service and the weight repository.
 * create and the constructor only keep the providers. get resolves both and passes them to
 * newInstance.
 */
package com.dalvano.android.ui.logWeight;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.WeightRepository;

import javax.inject.Provider;

public final class LogWeightViewModel_Factory implements Provider<LogWeightViewModel> {
  private final Provider<ApiService> keytoApiProvider;

  private final Provider<WeightRepository> repositoryProvider;

  public LogWeightViewModel_Factory(Provider<ApiService> keytoApiProvider,
      Provider<WeightRepository> repositoryProvider) {
    this.keytoApiProvider = keytoApiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LogWeightViewModel get() {
    // Both providers are resolved on every call, in the order API first, then repository, matching
    // the view model constructor's parameter order.
    return newInstance(keytoApiProvider.get(), repositoryProvider.get());
  }

  public static LogWeightViewModel_Factory create(Provider<ApiService> keytoApiProvider,
      Provider<WeightRepository> repositoryProvider) {
    return new LogWeightViewModel_Factory(keytoApiProvider, repositoryProvider);
  }

  public static LogWeightViewModel newInstance(ApiService keytoApi, WeightRepository repository) {
    return new LogWeightViewModel(keytoApi, repository);
  }
}
