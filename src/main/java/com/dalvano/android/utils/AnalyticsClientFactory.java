/*
 * Dagger-style provider that builds an AnalyticsClient from a Gson taken from the injected
 * provider. Each get() call creates a new client.
 */
package com.dalvano.android.utils;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class AnalyticsClientFactory implements Provider<AnalyticsClient> {
    private final Provider<Gson> gsonProvider;

    public AnalyticsClientFactory(Provider<Gson> provider) {
        this.gsonProvider = provider;
    }

    public static AnalyticsClientFactory create(Provider<Gson> provider) {
        return new AnalyticsClientFactory(provider);
    }

    public static AnalyticsClient newInstance(Gson gson) {
        return new AnalyticsClient(gson);
    }

    @Override
    public AnalyticsClient get() {
        // Asks the Gson provider on every call, so whether clients share one Gson depends on that
        // provider.
        return newInstance(this.gsonProvider.get());
    }
}
