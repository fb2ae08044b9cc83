/*
 * Builds ResourcesViewModel instances from providers of the API service, the category repository
 * and the series repository. The providers are stored unchanged and read only when get runs, which
 * passes their current values to newInstance, and that makes a new view model every time. create
 * does the same as calling the constructor.
 */
package com.dalvano.android.ui.resources;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.CategoryRepository;
import com.dalvano.android.data.SeriesRepository;

import javax.inject.Provider;

public final class ResourcesViewModelFactory implements Provider<ResourcesViewModel> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<CategoryRepository> categoryRepositoryProvider;
  private final Provider<SeriesRepository> seriesRepositoryProvider;

  public ResourcesViewModelFactory(Provider<ApiService> apiServiceProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SeriesRepository> seriesRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.seriesRepositoryProvider = seriesRepositoryProvider;
  }

  @Override
  public ResourcesViewModel get() {
    // If any provider throws, no view model is built and the exception reaches the caller.
    return newInstance(apiServiceProvider.get(), categoryRepositoryProvider.get(),
        seriesRepositoryProvider.get());
  }

  public static ResourcesViewModelFactory create(Provider<ApiService> apiServiceProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SeriesRepository> seriesRepositoryProvider) {
    return new ResourcesViewModelFactory(apiServiceProvider, categoryRepositoryProvider,
        seriesRepositoryProvider);
  }

  public static ResourcesViewModel newInstance(ApiService apiService,
      CategoryRepository categoryRepository, SeriesRepository seriesRepository) {
    return new ResourcesViewModel(apiService, categoryRepository, seriesRepository);
  }
}
