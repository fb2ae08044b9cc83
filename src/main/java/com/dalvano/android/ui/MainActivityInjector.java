/*
 * Writes the given Context into the activity's public context field.
 */
package com.dalvano.android.ui;

import android.content.Context;

public final class MainActivityInjector {
    public static void setContext(MainActivity activity, Context context) {
        activity.context = context;
    }
}
