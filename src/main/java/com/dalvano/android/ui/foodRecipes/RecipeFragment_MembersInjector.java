/*
 * Static helpers that assign the app Context and a ViewModelFactory for RecipeViewModel to a
 * RecipeFragment's fields, which stay unset until these run.
 */
package com.dalvano.android.ui.foodRecipes;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class RecipeFragment_MembersInjector {
    public static void injectContext(RecipeFragment fragment, Context appContext) {
        fragment.appContext = appContext;
    }

    public static void injectViewModelFactory(RecipeFragment fragment,
            ViewModelFactory<RecipeViewModel> viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
