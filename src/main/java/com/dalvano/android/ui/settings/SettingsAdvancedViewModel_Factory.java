package com.dalvano.android.ui.settings;

import com.dalvano.android.api.ApiService;

/**
 * Each get() creates a new SettingsAdvancedViewModel from the provider's current ApiService. No
 * instance is reused between calls.
 */
public final class SettingsAdvancedViewModel_Factory implements g.a.a {
    private final g.a.a<ApiService> keytoApiProvider;

    public SettingsAdvancedViewModel_Factory(g.a.a<ApiService> keytoApiProvider) {
        this.keytoApiProvider = keytoApiProvider;
    }

    public static SettingsAdvancedViewModel_Factory create(g.a.a<ApiService> keytoApi) {
        return new SettingsAdvancedViewModel_Factory(keytoApi);
    }

    public static SettingsAdvancedViewModel newInstance(ApiService keytoApi) {
        return new SettingsAdvancedViewModel(keytoApi);
    }

    @Override
    public SettingsAdvancedViewModel get() {
        return newInstance(keytoApiProvider.get());
    }
}
