/*
 * Builds the navigation action R.id.action_recipe_category. Its categoryId and categoryName
 * strings are both optional and are set through chainable setters.
 */
package com.dalvano.android.ui.foodRecipes;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalvano.android.R;

import java.util.HashMap;

public class RecipeCategoriesFragmentDirections {
    public static RecipeCategoriesFragmentDirections.ActionRecipeCategory actionRecipeCategory() {
        return new RecipeCategoriesFragmentDirections.ActionRecipeCategory();
    }

    public static class ActionRecipeCategory implements NavDirections {
        /**
         * Raw map keyed by argument name; values are cast back to String when the Bundle is built.
         */
        private final HashMap arguments = new HashMap();

        private ActionRecipeCategory() {
        }

        @SuppressWarnings("unchecked")
        public ActionRecipeCategory setCategoryId(String categoryId) {
            this.arguments.put("categoryId", categoryId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ActionRecipeCategory setCategoryName(String categoryName) {
            this.arguments.put("categoryName", categoryName);
            return this;
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // A setter that was never called leaves no map entry, so get returns null and
            // putString stores null under the key. The Bundle therefore always has both keys; for
            // example, categoryName is null when only setCategoryId("7") was called.
            __result.putString("categoryId", (String) arguments.get("categoryId"));
            __result.putString("categoryName", (String) arguments.get("categoryName"));
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_recipe_category;
        }
    }
}
