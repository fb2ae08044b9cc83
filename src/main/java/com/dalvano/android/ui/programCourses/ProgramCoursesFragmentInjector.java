/*
 * Static setters that write a context, a subscription level and a view model factory straight into
 * a ProgramCoursesFragment's fields. They mirror the single-course injector. Nothing here checks
 * the call order or null values.
 */
package com.dalvano.android.ui.programCourses;

import android.content.Context;

import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class ProgramCoursesFragmentInjector {
  public static void injectContext(ProgramCoursesFragment instance, Context context) {
    instance.appContext = context;
  }

  public static void injectUserSession(ProgramCoursesFragment instance,
      SubscriptionLevel subscriptionLevel) {
    // The method named injectUserSession stores a SubscriptionLevel in the fragment's
    // subscriptionLevel field.
    instance.subscriptionLevel = subscriptionLevel;
  }

  public static void injectViewModelFactory(ProgramCoursesFragment instance,
      ViewModelFactory<ProgramCoursesViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
