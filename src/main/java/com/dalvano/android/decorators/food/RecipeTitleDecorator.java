/*
 * Wraps a RecipeDecorator in a separate type for a recipe title row.
 */
package com.dalvano.android.decorators.food;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeTitleDecorator {
    private final RecipeDecorator recipeDecorator;

    /**
     * A null decorator throws here, so getRecipeDecorator never returns null.
     */
    public RecipeTitleDecorator(RecipeDecorator recipeDecorator) {
        Intrinsics.checkNotNullParameter(recipeDecorator, "recipeDecorator");
        this.recipeDecorator = recipeDecorator;
    }

    public final RecipeDecorator getRecipeDecorator() {
        return this.recipeDecorator;
    }
}
