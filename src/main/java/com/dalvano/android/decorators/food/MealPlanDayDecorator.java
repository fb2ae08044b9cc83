/*
 * Turns a meal plan day number into a label.
 */
package com.dalvano.android.decorators.food;

public final class MealPlanDayDecorator {
    private final int day;

    public MealPlanDayDecorator(int day) {
        this.day = day;
    }

    /**
     * Example: 3 gives "Day 3". There is no range check, so 0 gives "Day 0".
     */
    public final String getDay() {
        return "Day " + this.day;
    }
}
