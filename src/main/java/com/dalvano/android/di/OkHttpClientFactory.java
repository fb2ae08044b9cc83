/*
 * Supplies the OkHttpClient by resolving an Authenticator and an Interceptor from its providers on
 * every get() and passing both to NetworkModule.provideOkHttpClient. Nothing is cached, so each
 * call builds a separate client with its own connection pool and dispatcher. A null client is
 * rejected with a NullPointerException.
 */
package com.dalvano.android.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Provider<OkHttpClient> {
    private final Provider<Authenticator> authenticatorProvider;

    private final Provider<Interceptor> interceptorProvider;

    public OkHttpClientFactory(Provider<Authenticator> authenticatorProvider,
                               Provider<Interceptor> interceptorProvider) {
        this.authenticatorProvider = authenticatorProvider;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(authenticatorProvider.get(), interceptorProvider.get());
    }

    public static OkHttpClientFactory create(Provider<Authenticator> authenticatorProvider,
                                             Provider<Interceptor> interceptorProvider) {
        return new OkHttpClientFactory(authenticatorProvider, interceptorProvider);
    }

    public static OkHttpClient provideOkHttpClient(Authenticator authenticator, Interceptor interceptor) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideOkHttpClient(authenticator, interceptor));
    }
}
