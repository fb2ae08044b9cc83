/*
 * Holds the same ordinal-to-case table: Green 1, Yellow 2, Red 3. Every unlisted ColorRating
 * constant keeps the default 0.
 */
package com.dalvano.android.decorators.food;

import com.dalvano.android.models.ColorRating;

public final class RatingSwitchMapAlt {
    public static final int[] RATING_CASES = new int[ColorRating.values().length];

    static {
        RATING_CASES[ColorRating.Green.ordinal()] = 1;
        RATING_CASES[ColorRating.Yellow.ordinal()] = 2;
        RATING_CASES[ColorRating.Red.ordinal()] = 3;
    }
}
