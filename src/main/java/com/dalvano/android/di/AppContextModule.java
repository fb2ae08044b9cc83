/*
 * Holds the Context given at construction and returns that same object from getContext().
 */
package com.dalvano.android.di;

import android.content.Context;

public final class AppContextModule {
    private final Context context;

    public AppContextModule(Context appContext) {
        this.context = appContext;
    }

    public Context getContext () {
        return context;
    }
}
