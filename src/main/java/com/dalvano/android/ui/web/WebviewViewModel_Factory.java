/*
 * A Provider that builds a fresh WebviewTemplateViewModel from an ApiService and a PostRepository.
 * get draws each one from its own Provider. newInstance lets a caller that already holds both
 * objects build the view model without any providers.
 */
package com.dalvano.android.ui.web;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.PostRepository;

import javax.inject.Provider;

public final class WebviewViewModel_Factory implements Provider<WebviewTemplateViewModel> {
    private final Provider<ApiService> appRepositoryProvider;

    private final Provider<PostRepository> dataProvider;

    public WebviewViewModel_Factory(Provider<ApiService> appRepositoryProvider, Provider<PostRepository> dataProvider) {
        this.appRepositoryProvider = appRepositoryProvider;
        this.dataProvider = dataProvider;
    }

    public static WebviewViewModel_Factory create(Provider<ApiService> appRepositoryProvider,
            Provider<PostRepository> dataProvider) {
        return new WebviewViewModel_Factory(appRepositoryProvider, dataProvider);
    }

    public static WebviewTemplateViewModel newInstance(ApiService appRepository,
            PostRepository postRepository) {
        return new WebviewTemplateViewModel(appRepository, postRepository);
    }

    @Override
    public WebviewTemplateViewModel get() {
        // Each get calls both providers again and returns a new view model. Whether repositories
        // are shared therefore depends on how those providers are scoped.
        return newInstance(appRepositoryProvider.get(), dataProvider.get());
    }
}
