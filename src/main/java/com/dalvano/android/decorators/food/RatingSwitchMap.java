package com.dalvano.android.decorators.food;

import com.dalvano.android.models.ColorRating;

public final class RatingSwitchMap {
    /**
     * Indexed by ColorRating ordinal. Green, Yellow and Red map to 1, 2 and 3, and any other
     * constant stays 0.
     */
    public static final int[] $SwitchMap$com$getkeyto$android$models$ColorRating = new int[ColorRating.values().length];

    static {
        $SwitchMap$com$getkeyto$android$models$ColorRating[ColorRating.Green.ordinal()] = 1;
        $SwitchMap$com$getkeyto$android$models$ColorRating[ColorRating.Yellow.ordinal()] = 2;
        $SwitchMap$com$getkeyto$android$models$ColorRating[ColorRating.Red.ordinal()] = 3;
    }
}
