/*
 * Derives display values for a meal entry that points either to a recipe or to a food. Each getter
 * checks isRecipe to choose its source, reading the recipe when true and the food otherwise. It
 * returns null instead of failing when the chosen object or its field is absent. Name and
 * description prefer values set on the entry itself, while badge and photo always come from the
 * recipe or food.
 */
package com.dalvano.android.decorators.food;

import com.dalvano.android.models.ColorRating;
import com.dalvano.android.models.Food;
import com.dalvano.android.models.MealEntry;
import com.dalvano.android.models.Recipe;
import com.dalvano.android.models.Thumbnail;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MealIdeaItemDecorator {
    private final MealEntry mealIdeaItem;

    public MealIdeaItemDecorator(MealEntry mealEntry) {
        Intrinsics.checkNotNullParameter(mealEntry, "mealIdeaItem");
        this.mealIdeaItem = mealEntry;
    }

    /**
     * Rating and flag start as null and false and are overwritten only from the chosen source. An
     * entry flagged as a recipe but holding no recipe therefore yields a badge with hasRating
     * false and heartHealthy false.
     */
    public final BadgeDecorator getBadge() {
        ColorRating colorRatingRating = null;
        boolean heartHealthy = false;
        BadgeDecorator badgeDecorator;
        if (this.mealIdeaItem.isRecipe()) {
            Recipe recipe = this.mealIdeaItem.getRecipe();
            if (recipe != null) {
                colorRatingRating = recipe.getRating();
            }
            Recipe recipe2 = this.mealIdeaItem.getRecipe();
            if (recipe2 != null) {
                heartHealthy = recipe2.getHeart_healthy();
            }
            badgeDecorator = new BadgeDecorator(colorRatingRating, heartHealthy);
        } else {
            Food food = this.mealIdeaItem.getFood();
            if (food != null) {
                colorRatingRating = food.getRating();
            }
            Food food2 = this.mealIdeaItem.getFood();
            if (food2 != null) {
                heartHealthy = food2.getHeart_healthy();
            }
            badgeDecorator = new BadgeDecorator(colorRatingRating, heartHealthy);
        }

        return badgeDecorator;
    }

    // Falls back to the trimmed recipe description or food notes when the item has none of its own.
    public final String getDescription() {
        String description = null;
        // The entry's own description is returned as it is, untrimmed, and wins even if it is
        // empty. Only the fallbacks are trimmed, so a recipe description of "  Soup " becomes
        // "Soup".
        if (this.mealIdeaItem.getDescription() != null) {
            description = this.mealIdeaItem.getDescription();
        } else if (this.mealIdeaItem.isRecipe()) {
            Recipe recipe = this.mealIdeaItem.getRecipe();
            if (recipe != null) {
                String recipeDescription = recipe.getDescription();
                if (recipeDescription != null) {
                    description = StringsKt.trim(recipeDescription).toString();
                }
            }
        } else {
            Food food = this.mealIdeaItem.getFood();
            if (food != null) {
                String notes = food.getNotes();
                if (notes != null) {
                    description = StringsKt.trim(notes).toString();
                }
            }
        }

        return description;
    }

    public final MealEntry getMealIdeaItem() {
        return this.mealIdeaItem;
    }

    public final String getName() {
        String name = null;
        // Unlike the description, the fallback name is returned untrimmed.
        if (this.mealIdeaItem.getName() != null) {
            name = this.mealIdeaItem.getName();
        } else if (this.mealIdeaItem.isRecipe()) {
            Recipe recipe = this.mealIdeaItem.getRecipe();
            if (recipe != null) {
                name = recipe.getName();
            }
        } else {
            // Any entry not flagged as a recipe is treated as food here, so an entry with neither
            // source gives null.
            Food food = this.mealIdeaItem.getFood();
            if (food != null) {
                name = food.getName();
            }
        }

        return name;
    }

    public final String getPhotoUrl() {
        String photoUrl = null;
        // No photo on the entry itself is consulted. Recipes use the thumbnail's getL() value, and
        // any non-recipe entry falls to its food's high-resolution photo.
        if (this.mealIdeaItem.isRecipe()) {
            Recipe recipe = this.mealIdeaItem.getRecipe();
            if (recipe != null) {
                Thumbnail thumbnail = recipe.getThumbnail();
                if (thumbnail != null) {
                    photoUrl = thumbnail.getL();
                }
            }
        } else {
            Food food = this.mealIdeaItem.getFood();
            if (food != null) {
                photoUrl = food.getPhoto_highres();
            }
        }

        return photoUrl;
    }
}
