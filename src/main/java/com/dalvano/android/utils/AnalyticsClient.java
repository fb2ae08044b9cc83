/*
 * Wraps a Gson instance supplied by the caller and keeps it in a final field.
 */
package com.dalvano.android.utils;

import com.google.gson.Gson;

public final class AnalyticsClient {
    private final Gson gson;

    public AnalyticsClient(Gson gson) {
        this.gson = gson;
    }
}
