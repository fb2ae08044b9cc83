/*
 * Holds an immutable pairing of an optional color rating and a heart-healthy flag. Equality and
 * hashing cover both fields, so two badges built from the same inputs compare and hash alike.
 */
package com.dalvano.android.decorators.food;

import com.dalvano.android.models.ColorRating;
import kotlin.jvm.internal.Intrinsics;

public final class BadgeDecorator {
    private final ColorRating rating;
    private final boolean heartHealthy;

    public BadgeDecorator(ColorRating colorRating, boolean heartHealthy) {
        this.rating = colorRating;
        this.heartHealthy = heartHealthy;
    }

    public final ColorRating getRating() {
        return this.rating;
    }

    public final boolean isHeartHealthy() {
        return this.heartHealthy;
    }

    /**
     * A null rating means there is no color badge, but the heart-healthy flag still stands on its
     * own.
     */
    public final boolean hasRating() {
        return this.rating != null;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            // areEqual treats two null ratings as equal, so badges with no rating differ only by
            // their flag.
            return object instanceof BadgeDecorator
                    && Intrinsics.areEqual(this.rating, ((BadgeDecorator) object).rating)
                    && this.heartHealthy == ((BadgeDecorator) object).heartHealthy;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null rating hashes as 0; for example, a null rating with heartHealthy true gives 0 *
        // 31 + 1 = 1.
        int result = this.rating != null ? this.rating.hashCode() : 0;
        return result * 31 + (this.heartHealthy ? 1 : 0);
    }

    @Override
    public String toString() {
        return "BadgeDecorator(rating="
                + this.rating
                + ", heartHealthy="
                + this.heartHealthy
                + ")";
    }
}
