/*
 * Supplies a Gson built by JsonModule.createGson, so every get() yields a new Gson with the
 * ZonedDateTime adapter. create() returns one shared factory held in a lazily initialized holder
 * class.
 */
package com.dalvano.android.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GsonFactory implements Provider<Gson> {
    @Override
    public Gson get() {
        return provideGson();
    }

    public static GsonFactory create() {
        return GsonFactory.InstanceHolder.INSTANCE;
    }

    public static Gson provideGson() {
        return Preconditions.checkNotNullFromProvides(JsonModule.createGson());
    }

    private static final class InstanceHolder {
        private static final GsonFactory INSTANCE = new GsonFactory();
    }
}
