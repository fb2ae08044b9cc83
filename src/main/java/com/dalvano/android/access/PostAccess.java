/*
 * Decides whether a subscription level may open a post, using the same rule as lessons. One level
 * overrides everything, and every other level must be named in the post's access list.
 */
package com.dalvano.android.access;

import com.dalvano.android.models.Post;
import com.dalvano.android.models.SubscriptionLevel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PostAccess {
    private final Post post;

    private final SubscriptionLevel subscriptionLevel;

    public PostAccess(SubscriptionLevel subscriptionLevel, Post post) {
        Intrinsics.checkNotNullParameter(subscriptionLevel, "subscriptionLevel");
        Intrinsics.checkNotNullParameter(post, "post");
        this.subscriptionLevel = subscriptionLevel;
        this.post = post;
    }

    /**
     * Both checks depend only on the values passed to the constructor, so repeated calls give the
     * same answer.
     */
    public final boolean isAccessible() {
        SubscriptionLevel subscriptionLevel = this.subscriptionLevel;
        SubscriptionLevel weightLoss = SubscriptionLevel.CT_WEIGHT_LOSS;
        // Returning early means the post's access list is never consulted for this level.
        if (subscriptionLevel == weightLoss) {
            return true;
        }
        List<String> access2 = this.post.getAccess();
        // A null list denies access, and so does a list without this level's string.
        return access2 != null ? access2.contains(this.subscriptionLevel.getLevel()) : false;
    }
}
