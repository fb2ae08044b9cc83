/*
 * Static helpers that assign a SettingsAdvancedFragment's injected context and view-model factory
 * directly into its fields. Those fields must therefore be visible within this package.
 */
package com.dalvano.android.ui.settings;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class SettingsAdvancedFragmentMembersInjector {
    public static void injectAppContext(SettingsAdvancedFragment instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static void injectViewModel(
            SettingsAdvancedFragment instance, ViewModelFactory<SettingsAdvancedViewModel> viewModel) {
        instance.viewModelFactory = viewModel;
    }
}
