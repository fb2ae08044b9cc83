/*
 * Static helpers that assign a Context and a ViewModelFactory to a RecipeCategoriesFragment's
 * fields; the fragment has them only after these run.
 */
package com.dalvano.android.ui.foodRecipes;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class RecipeCategoriesFragment_MembersInjector {
    public static void injectContext(RecipeCategoriesFragment fragment, Context appContext) {
        fragment.appContext = appContext;
    }

    public static void injectViewModelFactory(RecipeCategoriesFragment fragment,
            ViewModelFactory<RecipeCategoriesViewModel> viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
