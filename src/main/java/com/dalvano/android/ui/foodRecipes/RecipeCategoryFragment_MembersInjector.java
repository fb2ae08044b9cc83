/*
 * Static helpers that assign the app Context and the ApiService to a RecipeCategoryFragment's
 * fields, which stay unset until these are called.
 */
package com.dalvano.android.ui.foodRecipes;

import android.content.Context;

import com.dalvano.android.api.ApiService;

public final class RecipeCategoryFragment_MembersInjector {
    public static void injectContext(RecipeCategoryFragment fragment, Context appContext) {
        fragment.appContext = appContext;
    }

    public static void injectClient(RecipeCategoryFragment fragment, ApiService keytoApi) {
        fragment.keytoApi = keytoApi;
    }
}
