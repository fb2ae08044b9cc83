/*
 * Groups two food cards into an immutable left and right pair.
 */
package com.dalvano.android.decorators.food;

import kotlin.jvm.internal.Intrinsics;

public final class FoodCardPair {
    private final FoodCard leftCard;
    private final FoodCard rightCard;

    public FoodCardPair(FoodCard leftCard, FoodCard rightCard) {
        // Both cards are required, and a null on either side is rejected before any field is set,
        // so the getters never return null.
        Intrinsics.checkNotNullParameter(leftCard, "leftCard");
        Intrinsics.checkNotNullParameter(rightCard, "rightCard");
        this.leftCard = leftCard;
        this.rightCard = rightCard;
    }

    public final FoodCard getLeftCard() {
        return this.leftCard;
    }

    public final FoodCard getRightCard() {
        return this.rightCard;
    }
}
