/*
 * Writes a given Context into the public appContext field of a premium subscription fragment,
 * outside that fragment's own injection step.
 */
package com.dalvano.android.ui.subscriptions;

import android.content.Context;

public final class PremiumFragmentAccessor {
    public static void setAppContext(ManageSubscriptionPremiumFragment instance, Context appContext) {
        instance.appContext = appContext;
    }
}
