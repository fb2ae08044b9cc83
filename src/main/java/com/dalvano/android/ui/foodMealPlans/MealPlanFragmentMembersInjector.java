/*
 * Copies injected values, the application context and a view model factory, straight into
 * MealPlanFragment's fields, one static method per field.
 */
package com.dalvano.android.ui.foodMealPlans;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class MealPlanFragmentMembersInjector {
  public static void injectAppContext(MealPlanFragment instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectViewModel(MealPlanFragment instance,
      ViewModelFactory<MealPlanViewModel> viewModel) {
    instance.viewModelFactory = viewModel;
  }
}
