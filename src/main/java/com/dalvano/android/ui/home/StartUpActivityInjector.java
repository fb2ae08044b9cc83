/*
 * Static setters that write StartUpActivity's four public injected fields, one per method. api and
 * context must be set before onCreate calls loadUser, which reads both.
 */
package com.dalvano.android.ui.home;

import android.content.Context;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.utils.AnalyticsClient;

public final class StartUpActivityInjector {
    public static void injectContext(StartUpActivity instance, Context context) {
        instance.context = context;
    }

    public static void injectAnalyticsClient(StartUpActivity instance, AnalyticsClient analyticsClient) {
        instance.analyticsClient = analyticsClient;
    }

    public static void injectApi(StartUpActivity instance, ApiService api) {
        instance.api = api;
    }

    public static void injectSubscriptionLevel(StartUpActivity instance, SubscriptionLevel subscriptionLevel) {
        instance.subscriptionLevel = subscriptionLevel;
    }
}
