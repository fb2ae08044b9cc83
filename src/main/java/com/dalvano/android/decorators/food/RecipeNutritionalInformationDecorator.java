/*
 * Wraps a RecipeDecorator in a separate type for a nutritional information row.
 */
package com.dalvano.android.decorators.food;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeNutritionalInformationDecorator {
    private final RecipeDecorator recipeDecorator;

    /**
     * A null decorator throws here, so getRecipeDecorator never returns null.
     */
    public RecipeNutritionalInformationDecorator(RecipeDecorator recipeDecorator) {
        Intrinsics.checkNotNullParameter(recipeDecorator, "recipeDecorator");
        this.recipeDecorator = recipeDecorator;
    }

    public final RecipeDecorator getRecipeDecorator() {
        return this.recipeDecorator;
    }
}
