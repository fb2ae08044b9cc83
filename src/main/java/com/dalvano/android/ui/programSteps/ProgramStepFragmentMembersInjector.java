/*
 * Writes a view model factory and an application Context straight into the fields of an existing
 * ProgramStepFragment, using one static method per field and no checks on the values.
 */
package com.dalvano.android.ui.programSteps;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal"
})
public final class ProgramStepFragmentMembersInjector {
    public static void injectViewModelFactory(ProgramStepFragment instance,
            ViewModelFactory<ProgramStepViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectContext(ProgramStepFragment instance,
            Context context) {
        instance.appContext = context;
    }
}
