/*
 * Exposes a meal idea and a heart-healthy flag through two read-only getters.
 */
package com.dalvano.android.decorators.food;

public final class FoodMealIdeaDecorator {
    private MealIdeaDecorator mealIdeaDecorator;
    private boolean heartHealthy;

    public final MealIdeaDecorator getItem() {
        return this.mealIdeaDecorator;
    }

    public final boolean isHeartHealthy() {
        return this.heartHealthy;
    }
}
