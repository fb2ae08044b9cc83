// Stand-in for Firebase Analytics: keeps the logged events in memory, where a test can read them
// (getLoggedEvents).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private static final List<Pair<String, Bundle>> EVENTS = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public static synchronized List<Pair<String, Bundle>> getLoggedEvents() {
        return new ArrayList<>(EVENTS);
    }

    public void logEvent(String name, Bundle params) {
        synchronized (FirebaseAnalytics.class) {
            EVENTS.add(Pair.create(name, params));
        }
    }
}
