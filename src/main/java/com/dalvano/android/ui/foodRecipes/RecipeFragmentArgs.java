/*
 * Parses the required recipeId string from a fragment's arguments Bundle and throws at once when
 * it is unusable.
 */
package com.dalvano.android.ui.foodRecipes;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RecipeFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private RecipeFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static RecipeFragmentArgs fromBundle(Bundle bundle) {
        RecipeFragmentArgs __result = new RecipeFragmentArgs();
        bundle.setClassLoader(RecipeFragmentArgs.class.getClassLoader());
        // An absent key and a key holding null are checked separately, so the
        // IllegalArgumentException message says which case occurred.
        if (!bundle.containsKey("recipeId")) {
            throw new IllegalArgumentException("Required argument \"recipeId\" is missing and does not have an android:defaultValue");
        }
        String recipeId = bundle.getString("recipeId");
        if (recipeId == null) {
            throw new IllegalArgumentException("Argument \"recipeId\" is marked as non-null but was passed a null value.");
        }
        // Once stored, recipeId is never null, so getRecipeId never returns null.
        __result.arguments.put("recipeId", recipeId);
        return __result;
    }

    public String getRecipeId() {
        return (String) arguments.get("recipeId");
    }
}
