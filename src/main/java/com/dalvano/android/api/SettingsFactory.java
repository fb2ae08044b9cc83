/*
 * Adapts TokenAuthenticator construction to javax.inject.Provider, building it from a Provider of
 * SharedPreferences; create and provideSettings are static routes to the same steps.
 */
package com.dalvano.android.api;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class SettingsFactory implements Provider<TokenAuthenticator> {
    private final Provider<SharedPreferences> preferences;

    public SettingsFactory(Provider<SharedPreferences> preferences) {
        this.preferences = preferences;
    }

    public static SettingsFactory create(Provider<SharedPreferences> preferences) {
        return new SettingsFactory(preferences);
    }

    public static TokenAuthenticator provideSettings(SharedPreferences preferences) {
        return new TokenAuthenticator(preferences);
    }

    @Override
    public TokenAuthenticator get() {
        // Looks up the preferences on every call, so each get() returns a new TokenAuthenticator.
        return provideSettings(preferences.get());
    }
}
