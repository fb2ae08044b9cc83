/*
 * Adapts AuthInterceptor construction to javax.inject.Provider so an injector can build one from a
 * Provider of SharedPreferences; create and provideCache are static routes to the same steps.
 */
package com.dalvano.android.api;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class CacheFactory implements Provider<AuthInterceptor> {
    private final Provider<SharedPreferences> preferences;

    public CacheFactory(Provider<SharedPreferences> preferences) {
        this.preferences = preferences;
    }

    public static CacheFactory create(Provider<SharedPreferences> preferences) {
        return new CacheFactory(preferences);
    }

    public static AuthInterceptor provideCache(SharedPreferences preferences) {
        return new AuthInterceptor(preferences);
    }

    @Override
    public AuthInterceptor get() {
        // Looks up the preferences on every call, so each get() builds a new AuthInterceptor
        // instead of reusing one.
        return provideCache(preferences.get());
    }
}
