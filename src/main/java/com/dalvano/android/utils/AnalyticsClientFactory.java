package com.dalvano.android.utils;

import com.google.gson.Gson;

/**
 * Builds a new AnalyticsClient on every get(); nothing is cached here.
 */
public final class AnalyticsClientFactory implements g.a.a {
    private final g.a.a<Gson> gsonProvider;

    public AnalyticsClientFactory(g.a.a<Gson> provider) {
        this.gsonProvider = provider;
    }

    public static AnalyticsClientFactory create(g.a.a<Gson> provider) {
        return new AnalyticsClientFactory(provider);
    }

    public static AnalyticsClient newInstance(Gson gson) {
        return new AnalyticsClient(gson);
    }

    @Override
    public AnalyticsClient get() {
        // Gson is fetched from gsonProvider on each call, not at construction.
        return newInstance(this.gsonProvider.get());
    }
}
