/*
 * Exposes the Context held by an AppContextModule as a Provider. get() reads the module's field on
 * every call, and checkNotNullFromProvides throws a NullPointerException if the module was built
 * with a null context.
 */
package com.dalvano.android.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppContextFactory implements Provider<Context> {
    private final AppContextModule module;

    public AppContextFactory(AppContextModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static AppContextFactory create(AppContextModule module) {
        return new AppContextFactory(module);
    }

    public static Context provideContext(AppContextModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getContext());
    }
}
