/*
 * Wraps a FoodDecorator in a separate type for a header row, with no logic of its own.
 */
package com.dalvano.android.decorators.food;

import kotlin.jvm.internal.Intrinsics;

public final class FoodItemHeaderDecorator {
    private final FoodDecorator foodDecorator;

    /**
     * A null decorator throws here, so getFoodDecorator never returns null.
     */
    public FoodItemHeaderDecorator(FoodDecorator foodDecorator) {
        Intrinsics.checkNotNullParameter(foodDecorator, "foodDecorator");
        this.foodDecorator = foodDecorator;
    }

    public final FoodDecorator getFoodDecorator() {
        return this.foodDecorator;
    }
}
