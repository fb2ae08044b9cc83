/*
 * Builds ResourcesSeriesViewModel instances from three Providers, for an ApiService, a
 * SeriesRepository and an EpisodeRepository. get asks each provider for a value on every call and
 * hands the three to newInstance, which only calls the view model's constructor. create is a
 * static alias for the constructor, and newInstance serves callers that already hold the three
 * objects.
 */
package com.dalvano.android.ui.resourcesSeries;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.EpisodeRepository;
import com.dalvano.android.data.SeriesRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResourcesSeriesViewModelFactory implements Provider<ResourcesSeriesViewModel> {
  private final Provider<ApiService> dependencyProvider;

  private final Provider<SeriesRepository> repositoryProvider;

  private final Provider<EpisodeRepository> preferencesProvider;

  public ResourcesSeriesViewModelFactory(Provider<ApiService> dependencyProvider,
      Provider<SeriesRepository> repositoryProvider,
      Provider<EpisodeRepository> preferencesProvider) {
    this.dependencyProvider = dependencyProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ResourcesSeriesViewModel get() {
    // Arguments go in constructor order: ApiService, SeriesRepository, EpisodeRepository; whether
    // the objects are shared between view models depends on how each provider is scoped.
    return newInstance(dependencyProvider.get(), repositoryProvider.get(), preferencesProvider.get());
  }

  public static ResourcesSeriesViewModelFactory create(Provider<ApiService> dependencyProvider,
      Provider<SeriesRepository> repositoryProvider,
      Provider<EpisodeRepository> preferencesProvider) {
    return new ResourcesSeriesViewModelFactory(dependencyProvider, repositoryProvider, preferencesProvider);
  }

  public static ResourcesSeriesViewModel newInstance(ApiService dependency,
      SeriesRepository repository, EpisodeRepository preferences) {
    return new ResourcesSeriesViewModel(dependency, repository, preferences);
  }
}
