/*
 * Groups three lists of featured items: meal ideas, meal plans and recipes. Each list starts
 * empty, so the getters return a list even before any setter runs. Each setter throws on a null
 * argument, which keeps that rule afterwards. The getters return the stored list rather than a
 * copy, so a caller that adds to it changes this object.
 */
package com.dalvano.android.models;

import java.util.ArrayList;
import java.util.List;

public final class FeaturedContent {
    private List<MealIdea> featured_meal_ideas = new ArrayList();
    private List<MealPlan> featured_meal_plans = new ArrayList();
    private List<Recipe> featured_recipes = new ArrayList();

    public final List<MealIdea> getFeatured_meal_ideas() {
        return this.featured_meal_ideas;
    }

    public final List<MealPlan> getFeatured_meal_plans() {
        return this.featured_meal_plans;
    }

    public final List<Recipe> getFeatured_recipes() {
        return this.featured_recipes;
    }

    public final void setFeatured_meal_ideas(List<MealIdea> featured_meal_ideas) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(featured_meal_ideas, "<set-?>");
        this.featured_meal_ideas = featured_meal_ideas;
    }

    public final void setFeatured_meal_plans(List<MealPlan> featured_meal_plans) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(featured_meal_plans, "<set-?>");
        this.featured_meal_plans = featured_meal_plans;
    }

    public final void setFeatured_recipes(List<Recipe> featured_recipes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(featured_recipes, "<set-?>");
        this.featured_recipes = featured_recipes;
    }
}
