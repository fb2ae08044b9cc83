/*
 * Builds ResourcesSearchViewModel instances from an API service provider and a post repository
 * provider. get asks both providers for values on every call and hands them to newInstance, which
 * makes a new view model each time; create simply wraps the constructor.
 */
package com.dalvano.android.ui.resources;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.PostRepository;

import javax.inject.Provider;

public final class ResourcesSearchViewModelFactory implements Provider<ResourcesSearchViewModel> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<PostRepository> postRepositoryProvider;

  public ResourcesSearchViewModelFactory(Provider<ApiService> apiServiceProvider,
      Provider<PostRepository> postRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.postRepositoryProvider = postRepositoryProvider;
  }

  @Override
  public ResourcesSearchViewModel get() {
    // The providers are read in parameter order, API service first.
    return newInstance(apiServiceProvider.get(), postRepositoryProvider.get());
  }

  public static ResourcesSearchViewModelFactory create(Provider<ApiService> apiServiceProvider,
      Provider<PostRepository> postRepositoryProvider) {
    return new ResourcesSearchViewModelFactory(apiServiceProvider, postRepositoryProvider);
  }

  public static ResourcesSearchViewModel newInstance(ApiService apiService,
      PostRepository postRepository) {
    return new ResourcesSearchViewModel(apiService, postRepository);
  }
}
