/*
 * Holds four lists of content items: foods, meal ideas, meal plans and recipes. Each list starts
 * empty, so a catalog whose lists were never set still returns an empty list rather than null.
 * Each getter returns the stored list itself, not a copy, so changes made through it show up in
 * the catalog. Each setter replaces a whole list and throws when given null, which keeps the
 * getters non-null.
 */
package com.dalvano.android.models;

import java.util.ArrayList;
import java.util.List;

public final class ContentCatalog {
    private List<Food> foods = new ArrayList();
    private List<MealIdea> meal_ideas = new ArrayList();
    private List<MealPlan> meal_plans = new ArrayList();
    private List<Recipe> recipes = new ArrayList();

    public final List<Food> getFoods() {
        return this.foods;
    }

    public final List<MealIdea> getMeal_ideas() {
        return this.meal_ideas;
    }

    public final List<MealPlan> getMeal_plans() {
        return this.meal_plans;
    }

    public final List<Recipe> getRecipes() {
        return this.recipes;
    }

    public final void setFoods(List<Food> foods) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(foods, "<set-?>");
        this.foods = foods;
    }

    public final void setMeal_ideas(List<MealIdea> meal_ideas) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(meal_ideas, "<set-?>");
        this.meal_ideas = meal_ideas;
    }

    public final void setMeal_plans(List<MealPlan> meal_plans) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(meal_plans, "<set-?>");
        this.meal_plans = meal_plans;
    }

    public final void setRecipes(List<Recipe> recipes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recipes, "<set-?>");
        this.recipes = recipes;
    }
}
