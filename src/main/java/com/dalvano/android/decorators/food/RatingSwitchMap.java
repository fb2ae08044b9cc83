/*
 * Maps each ColorRating ordinal to a case number: Green to 1, Yellow to 2 and Red to 3. Any other
 * constant stays at 0.
 */
package com.dalvano.android.decorators.food;

import com.dalvano.android.models.ColorRating;

public final class RatingSwitchMap {
    public static final int[] RATING_CASES = new int[ColorRating.values().length];

    static {
        RATING_CASES[ColorRating.Green.ordinal()] = 1;
        RATING_CASES[ColorRating.Yellow.ordinal()] = 2;
        RATING_CASES[ColorRating.Red.ordinal()] = 3;
    }
}
