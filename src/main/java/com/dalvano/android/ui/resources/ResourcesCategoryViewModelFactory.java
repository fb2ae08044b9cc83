/*
 * Builds ResourcesCategoryViewModel instances from four dependency providers: an API service and
 * the category-post, category and post repositories. The providers are kept as given and are read
 * only inside get, which passes their values in constructor order to newInstance. create does the
 * same as the constructor, and newInstance lets callers that already hold the dependencies skip
 * the providers.
 */
package com.dalvano.android.ui.resources;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.CategoriesPostsRepository;
import com.dalvano.android.data.CategoryRepository;
import com.dalvano.android.data.PostRepository;

import javax.inject.Provider;

public final class ResourcesCategoryViewModelFactory implements Provider<ResourcesCategoryViewModel> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<CategoriesPostsRepository> categoriesPostsRepositoryProvider;
  private final Provider<CategoryRepository> categoryRepositoryProvider;
  private final Provider<PostRepository> postRepositoryProvider;

  public ResourcesCategoryViewModelFactory(Provider<ApiService> apiServiceProvider,
      Provider<CategoriesPostsRepository> categoriesPostsRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<PostRepository> postRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.categoriesPostsRepositoryProvider = categoriesPostsRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.postRepositoryProvider = postRepositoryProvider;
  }

  @Override
  public ResourcesCategoryViewModel get() {
    // Each provider is asked on every call; whether that yields a shared or a new object depends
    // on the provider, not on this class. If any provider throws, no view model is built.
    return newInstance(apiServiceProvider.get(), categoriesPostsRepositoryProvider.get(),
        categoryRepositoryProvider.get(), postRepositoryProvider.get());
  }

  public static ResourcesCategoryViewModelFactory create(Provider<ApiService> apiServiceProvider,
      Provider<CategoriesPostsRepository> categoriesPostsRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<PostRepository> postRepositoryProvider) {
    return new ResourcesCategoryViewModelFactory(apiServiceProvider,
        categoriesPostsRepositoryProvider, categoryRepositoryProvider, postRepositoryProvider);
  }

  /**
   * Nothing is cached, so every call makes a new view model.
   */
  public static ResourcesCategoryViewModel newInstance(ApiService apiService,
      CategoriesPostsRepository categoriesPostsRepository, CategoryRepository categoryRepository,
      PostRepository postRepository) {
    return new ResourcesCategoryViewModel(apiService, categoriesPostsRepository,
        categoryRepository, postRepository);
  }
}
