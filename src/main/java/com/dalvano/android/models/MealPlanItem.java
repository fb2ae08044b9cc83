/*
 * Mutable holder for one meal plan slot, with an id, a name, a description, day and category
 * numbers, and optional recipe and food references. Values come from the constructor or the
 * setters, and isFood and isRecipe report which references are present.
 */
package com.dalvano.android.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MealPlanItem {
    private String id;
    private String name;
    private String description;
    private Integer day;
    private Integer category;
    private Recipe recipe;
    private Food food;

    public final Integer getCategory() {
        return this.category;
    }

    public final Integer getDay() {
        return this.day;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Food getFood() {
        return this.food;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Recipe getRecipe() {
        return this.recipe;
    }

    /**
     * The checks are independent, so an item holding both a recipe and a food returns true from
     * both, and one holding neither returns false from both.
     */
    public final boolean isFood() {
        return this.food != null;
    }

    public final boolean isRecipe() {
        return this.recipe != null;
    }

    public final void setCategory(Integer category) {
        this.category = category;
    }

    public final void setDay(Integer day) {
        this.day = day;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setFood(Food food) {
        this.food = food;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRecipe(Recipe recipe) {
        this.recipe = recipe;
    }

    /**
     * Takes all values as given; day and category are nullable Integers with no range checks.
     */
    public MealPlanItem(String id, String name, String description, Integer day, Integer category, Recipe recipe, Food food) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.day = day;
        this.category = category;
        this.recipe = recipe;
        this.food = food;
    }

    // Default-argument constructor: bit 0 of the mask leaves the id null
    public MealPlanItem(String id, String name, String description, Integer day, Integer category, Recipe recipe,
            Food food, int defaultsMask, DefaultConstructorMarker marker) {
        // Reads only bit 0 of the mask and never the marker; for example, a mask of 3 still nulls
        // only the id and keeps every other argument.
        this((defaultsMask & 1) != 0 ? null : id, name, description, day, category, recipe, food);
    }
}
