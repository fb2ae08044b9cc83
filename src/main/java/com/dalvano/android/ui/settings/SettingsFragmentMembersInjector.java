/*
 * Static helpers that write a SettingsFragment's injected dependencies straight into its fields.
 * Those are the application context, the view-model factory, and a SubscriptionLevel stored as
 * sessionPolicy.
 */
package com.dalvano.android.ui.settings;

import android.content.Context;

import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class SettingsFragmentMembersInjector {
    public static void injectAppContext(SettingsFragment instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static void injectViewModel(
            SettingsFragment instance, ViewModelFactory<SettingsViewModel> viewModel) {
        instance.viewModelFactory = viewModel;
    }

    /**
     * The parameter is named preferences but holds a SubscriptionLevel, and it lands in the
     * sessionPolicy field, so match fields by type, not by name.
     */
    public static void injectPreferences(SettingsFragment instance, SubscriptionLevel preferences) {
        instance.sessionPolicy = preferences;
    }
}
