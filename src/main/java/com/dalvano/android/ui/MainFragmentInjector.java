/*
 * Assigns the Context that MainFragment later reads as appContext.
 */
package com.dalvano.android.ui;

import android.content.Context;

public final class MainFragmentInjector {
    public static void setContext(MainFragment fragment, Context context) {
        fragment.appContext = context;
    }
}
