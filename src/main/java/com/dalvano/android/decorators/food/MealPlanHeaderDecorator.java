/*
 * Wraps a MealPlanDecorator in a separate type for a header row. The type is what sets it apart
 * from the title wrapper.
 */
package com.dalvano.android.decorators.food;

import kotlin.jvm.internal.Intrinsics;

public final class MealPlanHeaderDecorator {
    private final MealPlanDecorator mealPlanDecorator;

    /**
     * A null decorator throws here, so getMealPlanDecorator never returns null.
     */
    public MealPlanHeaderDecorator(MealPlanDecorator mealPlanDecorator) {
        Intrinsics.checkNotNullParameter(mealPlanDecorator, "mealPlanDecorator");
        this.mealPlanDecorator = mealPlanDecorator;
    }

    public final MealPlanDecorator getMealPlanDecorator() {
        return this.mealPlanDecorator;
    }
}
