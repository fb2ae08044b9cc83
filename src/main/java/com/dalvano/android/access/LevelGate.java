/*
 * Wraps a subscription level to answer whether it is a paid tier.
 */
package com.dalvano.android.access;

import com.dalvano.android.models.SubscriptionLevel;

import kotlin.jvm.internal.Intrinsics;

public final class LevelGate {
    private final SubscriptionLevel subscriptionLevel;

    public LevelGate(SubscriptionLevel subscriptionLevel) {
        Intrinsics.checkNotNullParameter(subscriptionLevel, "subscriptionLevel");
        this.subscriptionLevel = subscriptionLevel;
    }

    public final boolean isPaid() {
        // Every level except FREE counts as paid, including CT_WEIGHT_LOSS.
        return this.subscriptionLevel != SubscriptionLevel.FREE;
    }
}
