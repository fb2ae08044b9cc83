/*
 * Static setters that write dependencies straight into a ProgramCourseFragment's fields: its
 * context, its subscription level and its view model factory. They assign the fields directly, so
 * those fields must be visible from this package. Nothing here checks the call order or null
 * values.
 */
package com.dalvano.android.ui.programCourses;

import android.content.Context;

import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class ProgramCourseFragmentInjector {
  public static void injectContext(ProgramCourseFragment instance, Context context) {
    instance.appContext = context;
  }

  /**
   * The method named injectUserSession stores a SubscriptionLevel in the fragment's
   * subscriptionLevel field.
   */
  public static void injectUserSession(ProgramCourseFragment instance,
      SubscriptionLevel subscriptionLevel) {
    instance.subscriptionLevel = subscriptionLevel;
  }

  public static void injectViewModelFactory(ProgramCourseFragment instance,
      ViewModelFactory<ProgramCourseViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
