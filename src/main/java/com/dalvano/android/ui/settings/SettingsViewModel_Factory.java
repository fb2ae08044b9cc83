/*
 * Provider that builds a SettingsViewModel from an ApiService and a DeviceRepository. It draws
 * both from their own providers on each get(), in constructor order. The static create wraps two
 * providers into a factory, while newInstance builds the model directly from concrete
 * dependencies.
 */
package com.dalvano.android.ui.settings;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.DeviceRepository;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Provider<SettingsViewModel> {
    private final Provider<ApiService> keytoApiProvider;

    private final Provider<DeviceRepository> repositoryProvider;

    public SettingsViewModel_Factory(Provider<ApiService> keytoApiProvider,
                                     Provider<DeviceRepository> repositoryProvider) {
        this.keytoApiProvider = keytoApiProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SettingsViewModel_Factory create(Provider<ApiService> keytoApi,
                                                   Provider<DeviceRepository> repository) {
        return new SettingsViewModel_Factory(keytoApi, repository);
    }

    public static SettingsViewModel newInstance(ApiService keytoApi, DeviceRepository repository) {
        return new SettingsViewModel(keytoApi, repository);
    }

    @Override
    public SettingsViewModel get() {
        // Each call asks both providers anew and returns a new SettingsViewModel. Whether the
        // ApiService or repository is shared between models depends entirely on how the supplied
        // providers are scoped.
        return newInstance(keytoApiProvider.get(), repositoryProvider.get());
    }
}
