/*
 * Static setters that write a context and a view model factory straight into a
 * ProgramLessonFragment's fields. Unlike the course injectors, there is no subscription level
 * setter, and nothing here checks the call order or null values.
 */
package com.dalvano.android.ui.programLessons;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class ProgramLessonFragmentInjector {
  public static void injectContext(ProgramLessonFragment instance, Context context) {
    instance.appContext = context;
  }

  public static void injectViewModelFactory(ProgramLessonFragment instance,
      ViewModelFactory<ProgramLessonViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
