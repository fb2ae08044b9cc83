/*
 * Decides whether a subscriber may open an episode, from a level and an episode fixed at
 * construction. The constructor rejects a null for either one, and isAccessible combines a level
 * override with the episode's own access list.
 */
package com.dalvano.android.access;

import com.dalvano.android.models.Episode;
import com.dalvano.android.models.SubscriptionLevel;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeAccess {
    private final Episode episode;
    private final SubscriptionLevel subscriptionLevel;

    public EpisodeAccess(SubscriptionLevel subscriptionLevel, Episode episode) {
        Intrinsics.checkNotNullParameter(subscriptionLevel, "subscriptionLevel");
        Intrinsics.checkNotNullParameter(episode, "episode");
        this.subscriptionLevel = subscriptionLevel;
        this.episode = episode;
    }

    public final boolean isAccessible() {
        // CT_WEIGHT_LOSS opens every episode; any other level passes only when its level string
        // appears in the episode's access list.
        return this.subscriptionLevel == SubscriptionLevel.CT_WEIGHT_LOSS || this.episode.getAccess().contains(this.subscriptionLevel.getLevel());
    }
}
