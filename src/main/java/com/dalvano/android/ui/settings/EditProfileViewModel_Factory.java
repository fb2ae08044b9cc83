/*
 * Dagger-style Provider that builds a new EditProfileViewModel on each get(). It resolves the
 * ApiService from the wrapped provider at that moment rather than at construction.
 */
package com.dalvano.android.ui.settings;

import com.dalvano.android.api.ApiService;

import javax.inject.Provider;

public final class EditProfileViewModel_Factory implements Provider<EditProfileViewModel> {
    private final Provider<ApiService> keytoApiProvider;

    public EditProfileViewModel_Factory(Provider<ApiService> keytoApiProvider) {
        this.keytoApiProvider = keytoApiProvider;
    }

    public static EditProfileViewModel_Factory create(Provider<ApiService> keytoApi) {
        return new EditProfileViewModel_Factory(keytoApi);
    }

    public static EditProfileViewModel newInstance(ApiService keytoApi) {
        return new EditProfileViewModel(keytoApi);
    }

    @Override
    public EditProfileViewModel get() {
        // The provider is queried on every call, so scoping of ApiService is decided by whoever
        // supplies keytoApiProvider.
        return newInstance(keytoApiProvider.get());
    }
}
