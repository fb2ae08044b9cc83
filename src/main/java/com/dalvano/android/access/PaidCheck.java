/*
 * Wraps a subscription level and reports whether it is anything other than the free tier.
 */
package com.dalvano.android.access;

import com.dalvano.android.models.SubscriptionLevel;

import kotlin.jvm.internal.Intrinsics;

public final class PaidCheck {
    private final SubscriptionLevel subscriptionLevel;

    public PaidCheck(SubscriptionLevel subscriptionLevel) {
        Intrinsics.checkNotNullParameter(subscriptionLevel, "subscriptionLevel");
        this.subscriptionLevel = subscriptionLevel;
    }

    public final boolean isPaid() {
        // Only FREE returns false; every other level is treated as paid.
        return this.subscriptionLevel != SubscriptionLevel.FREE;
    }
}
