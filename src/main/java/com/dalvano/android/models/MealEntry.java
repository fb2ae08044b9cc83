/*
 * Mutable holder for one meal entry: a name, a description, an optional id and position index,
 * plus a recipe and a food reference that may each be null. isFood and isRecipe report which of
 * the two references are set.
 */
package com.dalvano.android.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MealEntry {
    private String name;
    private String description;
    private Recipe recipe;
    private Food food;
    private String id;
    private Integer index;

    public final String getDescription() {
        return this.description;
    }

    public final Food getFood() {
        return this.food;
    }

    public final String getId() {
        return this.id;
    }

    public final Integer getIndex() {
        return this.index;
    }

    public final String getName() {
        return this.name;
    }

    public final Recipe getRecipe() {
        return this.recipe;
    }

    /**
     * The two checks are independent; nothing stops both references, or neither, from being set,
     * so both may return true or both false.
     */
    public final boolean isFood() {
        return this.food != null;
    }

    public final boolean isRecipe() {
        return this.recipe != null;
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

    public final void setIndex(Integer index) {
        this.index = index;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRecipe(Recipe recipe) {
        this.recipe = recipe;
    }

    /**
     * Stores every argument as given, nulls included, with no validation or copying.
     */
    public MealEntry(String id, String name, String description, Integer index, Recipe recipe, Food food) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.index = index;
        this.recipe = recipe;
        this.food = food;
    }

    // Default-argument constructor: bit 0 of the mask leaves the id null
    public MealEntry(String id, String name, String description, Integer index, Recipe recipe, Food food,
            int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 0 of the mask is read, and the marker is ignored, so a mask of 1 gives a null
        // id while 0 keeps the passed id.
        this((defaultsMask & 1) != 0 ? null : id, name, description, index, recipe, food);
    }
}
