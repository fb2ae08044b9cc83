/*
 * A Provider that builds a new WeightsViewModel from an ApiService and a WeightRepository. get
 * takes both from their own providers on every call, and newInstance takes the two objects
 * directly.
 */
package com.dalvano.android.ui.weights;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.WeightRepository;

import javax.inject.Provider;

public final class WeightsViewModelFactory implements Provider<WeightsViewModel> {
  private final Provider<ApiService> repositoryProvider;

  private final Provider<WeightRepository> dataProvider;

  public WeightsViewModelFactory(Provider<ApiService> repositoryProvider,
                                 Provider<WeightRepository> dataProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataProvider = dataProvider;
  }

  public static WeightsViewModelFactory create(Provider<ApiService> repositoryProvider,
                                               Provider<WeightRepository> dataProvider) {
    return new WeightsViewModelFactory(repositoryProvider, dataProvider);
  }

  public static WeightsViewModel newInstance(ApiService repository,
                                             WeightRepository weightRepository) {
    return new WeightsViewModel(repository, weightRepository);
  }

  @Override
  public WeightsViewModel get() {
    // Each call returns a separate view model. The repositories it gets depend on the scoping of
    // the supplied providers.
    return newInstance(repositoryProvider.get(), dataProvider.get());
  }
}
