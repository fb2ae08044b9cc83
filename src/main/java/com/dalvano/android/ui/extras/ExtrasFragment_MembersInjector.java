/*
 * Static helpers assign an application Context, an AppDatabase and a ViewModelFactory for
 * ExtrasViewModel straight into an ExtrasFragment's fields. Each call writes one field and checks
 * nothing, so a null argument is stored as null.
 */
package com.dalvano.android.ui.extras;

import android.content.Context;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class ExtrasFragment_MembersInjector {
    public static void injectContext(ExtrasFragment fragment, Context appContext) {
        fragment.appContext = appContext;
    }

    public static void injectDatabase(ExtrasFragment fragment, AppDatabase database) {
        fragment.database = database;
    }

    public static void injectViewModelFactory(ExtrasFragment fragment, ViewModelFactory<ExtrasViewModel> viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
