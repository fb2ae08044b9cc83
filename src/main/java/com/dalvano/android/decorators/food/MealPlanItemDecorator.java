/*
 * Derives the name, description and photo URL for a meal plan item, either from the item itself or
 * from the recipe or food it refers to. Name and description check isRecipe and then isFood, so an
 * item that is neither returns null. The photo checks only isRecipe and sends every other item to
 * the food branch.
 */
package com.dalvano.android.decorators.food;

import com.dalvano.android.models.Food;
import com.dalvano.android.models.MealPlanItem;
import com.dalvano.android.models.Recipe;
import com.dalvano.android.models.Thumbnail;
import kotlin.jvm.internal.Intrinsics;

public final class MealPlanItemDecorator {
    private final MealPlanItem mealPlanItem;

    public MealPlanItemDecorator(MealPlanItem mealPlanItem) {
        Intrinsics.checkNotNullParameter(mealPlanItem, "mealPlanItem");
        this.mealPlanItem = mealPlanItem;
    }

    // Falls back to the recipe description or food notes when the item has none of its own.
    public final String getDescription() {
        String description = null;
        // Unlike the meal-entry decorator, the fallback text here is returned without trimming, so
        // surrounding whitespace reaches callers.
        if (this.mealPlanItem.getDescription() != null) {
            description = this.mealPlanItem.getDescription();
        } else if (this.mealPlanItem.isRecipe()) {
            Recipe recipe = this.mealPlanItem.getRecipe();
            if (recipe != null) {
                description = recipe.getDescription();
            }
        } else if (this.mealPlanItem.isFood()) {
            Food food = this.mealPlanItem.getFood();
            if (food != null) {
                description = food.getNotes();
            }
        }

        return description;
    }

    public final MealPlanItem getMealPlanItem() {
        return this.mealPlanItem;
    }

    public final String getName() {
        String name = null;
        // A non-null name on the item wins even when the item also has a recipe or food.
        if (this.mealPlanItem.getName() != null) {
            name = this.mealPlanItem.getName();
        } else if (this.mealPlanItem.isRecipe()) {
            Recipe recipe = this.mealPlanItem.getRecipe();
            if (recipe != null) {
                name = recipe.getName();
            }
        } else if (this.mealPlanItem.isFood()) {
            Food food = this.mealPlanItem.getFood();
            if (food != null) {
                name = food.getName();
            }
        }

        return name;
    }

    public final String getPhotoUrl() {
        String photoUrl = null;
        // A recipe without a thumbnail gives null and does not fall back to the food.
        if (this.mealPlanItem.isRecipe()) {
            Recipe recipe = this.mealPlanItem.getRecipe();
            if (recipe != null) {
                Thumbnail thumbnail = recipe.getThumbnail();
                if (thumbnail != null) {
                    photoUrl = thumbnail.getL();
                }
            }
        } else {
            // Reached for food items and for any item not flagged as a recipe; a null food gives
            // null.
            Food food = this.mealPlanItem.getFood();
            if (food != null) {
                photoUrl = food.getPhoto_highres();
            }
        }

        return photoUrl;
    }
}
