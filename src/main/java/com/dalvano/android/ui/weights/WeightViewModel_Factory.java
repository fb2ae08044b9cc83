/*
 * A Provider that builds a new WeightViewModel from an ApiService and a WeightRepository. get
 * takes both from their own providers on every call. newInstance lets a caller pass the two
 * objects directly.
 */
package com.dalvano.android.ui.weights;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.WeightRepository;

import javax.inject.Provider;

public final class WeightViewModel_Factory implements Provider<WeightViewModel> {
    private final Provider<ApiService> repositoryProvider;

    private final Provider<WeightRepository> dataProvider;

    public WeightViewModel_Factory(Provider<ApiService> repositoryProvider,
            Provider<WeightRepository> dataProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dataProvider = dataProvider;
    }

    public static WeightViewModel_Factory create(Provider<ApiService> repositoryProvider,
            Provider<WeightRepository> dataProvider) {
        return new WeightViewModel_Factory(repositoryProvider, dataProvider);
    }

    public static WeightViewModel newInstance(ApiService repository,
            WeightRepository weightRepository) {
        return new WeightViewModel(repository, weightRepository);
    }

    @Override
    public WeightViewModel get() {
        // A fresh view model is returned on each call. Nothing is cached here.
        return newInstance(repositoryProvider.get(), dataProvider.get());
    }
}
