package com.dalvano.android.decorators.food;

import com.dalvano.android.models.ColorRating;

public final class RatingSwitchMapAlt {
    /**
     * Uses the same ordinal mapping as RatingSwitchMap: Green 1, Yellow 2, Red 3, and any other
     * constant 0.
     */
    public static final int[] $SwitchMap$com$getkeyto$android$models$ColorRating = new int[ColorRating.values().length];

    static {
        $SwitchMap$com$getkeyto$android$models$ColorRating[ColorRating.Green.ordinal()] = 1;
        $SwitchMap$com$getkeyto$android$models$ColorRating[ColorRating.Yellow.ordinal()] = 2;
        $SwitchMap$com$getkeyto$android$models$ColorRating[ColorRating.Red.ordinal()] = 3;
    }
}
