package com.dalvano.android.ui.settings;

import com.dalvano.android.api.ApiService;

/**
 * Each get() builds a new EditProfileViewModel and asks the provider for the ApiService every
 * time. Nothing is cached.
 */
public final class EditProfileViewModel_Factory implements g.a.a {
    private final g.a.a<ApiService> keytoApiProvider;

    public EditProfileViewModel_Factory(g.a.a<ApiService> keytoApiProvider) {
        this.keytoApiProvider = keytoApiProvider;
    }

    public static EditProfileViewModel_Factory create(g.a.a<ApiService> keytoApi) {
        return new EditProfileViewModel_Factory(keytoApi);
    }

    /**
     * Builds the model without a provider, for callers that already hold an ApiService.
     */
    public static EditProfileViewModel newInstance(ApiService keytoApi) {
        return new EditProfileViewModel(keytoApi);
    }

    @Override
    public EditProfileViewModel get() {
        return newInstance(keytoApiProvider.get());
    }
}
