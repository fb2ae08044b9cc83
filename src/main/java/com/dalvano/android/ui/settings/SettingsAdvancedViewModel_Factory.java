/*
 * Provider that creates a fresh SettingsAdvancedViewModel on every get(). It passes in an
 * ApiService taken from the wrapped provider at that call. The static create and newInstance let
 * callers build the factory or the model without going through get().
 */
package com.dalvano.android.ui.settings;

import com.dalvano.android.api.ApiService;

import javax.inject.Provider;

public final class SettingsAdvancedViewModel_Factory implements Provider<SettingsAdvancedViewModel> {
    private final Provider<ApiService> keytoApiProvider;

    public SettingsAdvancedViewModel_Factory(Provider<ApiService> keytoApiProvider) {
        this.keytoApiProvider = keytoApiProvider;
    }

    public static SettingsAdvancedViewModel_Factory create(Provider<ApiService> keytoApi) {
        return new SettingsAdvancedViewModel_Factory(keytoApi);
    }

    public static SettingsAdvancedViewModel newInstance(ApiService keytoApi) {
        return new SettingsAdvancedViewModel(keytoApi);
    }

    @Override
    public SettingsAdvancedViewModel get() {
        // No instance is cached here; two get() calls yield two separate view models.
        return newInstance(keytoApiProvider.get());
    }
}
