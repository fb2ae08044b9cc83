/*
 * Supplies the REST API service by pulling a Retrofit from the injected provider on each get() and
 * passing it to NetworkModule. A null result is rejected by checkNotNullFromProvides with a
 * NullPointerException.
 */
package com.dalvano.android.di;

import com.dalvano.android.api.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Provider<ApiService> {
    private final Provider<Retrofit> provider;

    public ApiServiceFactory(Provider<Retrofit> provider) {
        this.provider = provider;
    }

    @Override
    public ApiService get() {
        // Nothing is kept, so each call builds a new service proxy and registers it again with
        // TokenAuthenticator.
        return provideApiService(provider.get());
    }

    public static ApiServiceFactory create(Provider<Retrofit> provider) {
        return new ApiServiceFactory(provider);
    }

    public static ApiService provideApiService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideApiService(retrofit));
    }
}
