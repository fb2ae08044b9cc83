/*
 * Wraps a MealIdeaDecorator in a separate type for a title row. The type is what sets it apart
 * from the header wrapper.
 */
package com.dalvano.android.decorators.food;

import kotlin.jvm.internal.Intrinsics;

public final class MealIdeaTitleDecorator {
    private final MealIdeaDecorator mealIdeaDecorator;

    /**
     * A null decorator throws here, so getMealIdeaDecorator never returns null.
     */
    public MealIdeaTitleDecorator(MealIdeaDecorator mealIdeaDecorator) {
        Intrinsics.checkNotNullParameter(mealIdeaDecorator, "mealIdeaDecorator");
        this.mealIdeaDecorator = mealIdeaDecorator;
    }

    public final MealIdeaDecorator getMealIdeaDecorator() {
        return this.mealIdeaDecorator;
    }
}
