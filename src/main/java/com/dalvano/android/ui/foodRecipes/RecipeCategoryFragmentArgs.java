/*
 * Reads the optional categoryId and categoryName strings from a fragment's arguments Bundle into a
 * typed holder.
 */
package com.dalvano.android.ui.foodRecipes;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RecipeCategoryFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private RecipeCategoryFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static RecipeCategoryFragmentArgs fromBundle(Bundle bundle) {
        RecipeCategoryFragmentArgs __result = new RecipeCategoryFragmentArgs();
        // Setting the class loader first lets the Bundle unparcel its contents with this app's
        // classes.
        bundle.setClassLoader(RecipeCategoryFragmentArgs.class.getClassLoader());
        // getString returns null for an absent key, so a missing argument gives a null getter
        // result rather than an exception, unlike RecipeFragmentArgs.
        __result.arguments.put("categoryId", bundle.getString("categoryId"));
        __result.arguments.put("categoryName", bundle.getString("categoryName"));
        return __result;
    }

    public String getCategoryId() {
        return (String) arguments.get("categoryId");
    }

    public String getCategoryName() {
        return (String) arguments.get("categoryName");
    }
}
