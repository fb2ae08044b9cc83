/*
 * Supplies one injected view model to the lifecycle provider through a dagger Lazy.
 */
package com.dalvano.android.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory<T extends ViewModel> implements ViewModelProvider.Factory {
    /**
     * Lazy.get() builds the view model on the first call and returns that same instance on later
     * calls.
     */
    private final Lazy<T> provider;

    // Ignores the requested class and hands out the injected view model.
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The unchecked cast fails at the call site if the caller asks for an incompatible class.
        return (T) this.provider.get();
    }

    public ViewModelFactory(Lazy<T> viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.provider = viewModel;
    }
}
