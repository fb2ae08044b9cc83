/*
 * Joins the ingredient names of the wrapped recipe into one block of text.
 */
package com.dalvano.android.decorators.food;

import com.dalvano.android.models.Ingredient;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeIngredientsDecorator {
    private final RecipeDecorator recipeDecorator;

    public RecipeIngredientsDecorator(RecipeDecorator recipeDecorator) {
        Intrinsics.checkNotNullParameter(recipeDecorator, "recipeDecorator");
        this.recipeDecorator = recipeDecorator;
    }

    // One ingredient name per line, without a trailing newline.
    public final String getIngredientNames() {
        List<Ingredient> list = this.recipeDecorator.getIngredients();
        // A null ingredient list makes the method return null. An empty list returns the empty
        // string.
        if (list != null) {
            String ingredients = "";
            int position = 0;
            for (Ingredient ingredient : list) {
                // index is the current item's zero-based position, and position is advanced for
                // the next item.
                int index = position++;
                ingredients = ingredients + ingredient.getName();
                // Only the last item gets no newline: Egg, Salt and Oil give Egg, newline, Salt,
                // newline, Oil.
                if (index < list.size() - 1) {
                    ingredients = ingredients + "\n";
                }
            }
            return ingredients;
        }
        return null;
    }
}
