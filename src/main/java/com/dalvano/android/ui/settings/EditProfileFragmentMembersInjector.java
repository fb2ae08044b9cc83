/*
 * Static helpers that set an EditProfileFragment's injected fields by direct assignment. This
 * means appContext and viewModelFactory must stay reachable from this package.
 */
package com.dalvano.android.ui.settings;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class EditProfileFragmentMembersInjector {
    /**
     * Overwrites whatever context the fragment held before; nothing here checks for null.
     */
    public static void injectAppContext(EditProfileFragment instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static void injectViewModel(
            EditProfileFragment instance, ViewModelFactory<EditProfileViewModel> viewModel) {
        instance.viewModelFactory = viewModel;
    }
}
