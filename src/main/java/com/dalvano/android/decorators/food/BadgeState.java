package com.dalvano.android.decorators.food;

/**
 * The getters return null and false until the fields are assigned.
 */
public final class BadgeState {
    private MealIdeaDecorator mealIdeaDecorator;
    private boolean heartHealthy;

    public final MealIdeaDecorator getMealIdeaDecorator() {
        return this.mealIdeaDecorator;
    }

    public final boolean isHeartHealthy() {
        return this.heartHealthy;
    }
}
