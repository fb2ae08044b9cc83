/*
 * Sends a Firebase Analytics "screen_view" event whose "screen_name" parameter is the name given
 * at construction.
 */
package com.dalvano.android.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ScreenViewTracker {
    private final Context appContext;
    private final String screenName;

    public ScreenViewTracker(Context appContext, String screenName) {
        this.appContext = appContext;
        this.screenName = screenName;
    }

    public final void logScreenView() {
        // The FirebaseAnalytics instance is fetched on every call instead of being stored in a
        // field.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        firebaseAnalytics.logEvent("screen_view", bundle);
    }
}
