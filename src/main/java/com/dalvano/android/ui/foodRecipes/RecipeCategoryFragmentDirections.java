/*
 * Builds the navigation action R.id.action_recipe, which carries one required recipeId string.
 */
package com.dalvano.android.ui.foodRecipes;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalvano.android.R;

import java.util.HashMap;

public class RecipeCategoryFragmentDirections {
    public static RecipeCategoryFragmentDirections.ActionRecipe actionRecipe(String recipeId) {
        return new RecipeCategoryFragmentDirections.ActionRecipe(recipeId);
    }

    public static class ActionRecipe implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionRecipe(String recipeId) {
            // Rejecting null here means getArguments always puts a non-null recipeId.
            // RecipeFragmentArgs.fromBundle needs this, since it throws on a missing or null
            // recipeId.
            if (recipeId == null) {
                throw new IllegalArgumentException("Argument \"recipeId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("recipeId", recipeId);
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Each call builds a fresh Bundle from the map, so changing that Bundle does not
            // affect this action.
            __result.putString("recipeId", (String) arguments.get("recipeId"));
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_recipe;
        }
    }
}
