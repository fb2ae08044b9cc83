package com.dalvano.android.ui.logWeight;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.WeightRepository;

/**
 * Builds a new weight view model on each get, reading the API and repository providers at that
 * moment.
 */
public final class LogWeightViewModel_Factory implements g.a.a {
  private final g.a.a<ApiService> keytoApiProvider;

  private final g.a.a<WeightRepository> repositoryProvider;

  public LogWeightViewModel_Factory(g.a.a<ApiService> keytoApiProvider,
      g.a.a<WeightRepository> repositoryProvider) {
    this.keytoApiProvider = keytoApiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LogWeightViewModel get() {
    return newInstance(keytoApiProvider.get(), repositoryProvider.get());
  }

  public static LogWeightViewModel_Factory create(g.a.a<ApiService> keytoApiProvider,
      g.a.a<WeightRepository> repositoryProvider) {
    return new LogWeightViewModel_Factory(keytoApiProvider, repositoryProvider);
  }

  /**
   * Argument order follows the view model constructor: API first, then repository.
   */
  public static LogWeightViewModel newInstance(ApiService keytoApi, WeightRepository repository) {
    return new LogWeightViewModel(keytoApi, repository);
  }
}
