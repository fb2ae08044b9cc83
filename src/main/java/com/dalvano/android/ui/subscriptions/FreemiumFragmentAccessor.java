/*
 * Writes a given Context into the public appContext field of a freemium subscription fragment,
 * outside that fragment's own injection step.
 */
package com.dalvano.android.ui.subscriptions;

import android.content.Context;

public final class FreemiumFragmentAccessor {
    public static void setAppContext(
            ManageSubscriptionFreemiumFragment instance, Context appContext) {
        instance.appContext = appContext;
    }
}
