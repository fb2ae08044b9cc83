/*
 * Static setters that assign the subscription level, application context and view-model factory
 * straight into a GroupFragment's fields, so those fields must be reachable from this package.
 */
package com.dalvano.android.ui.groupsGroup;

import android.content.Context;

import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class GroupFragmentInjector {

  public static void injectModel(GroupFragment instance, SubscriptionLevel model) {
    instance.subscriptionLevel = model;
  }

  public static void injectContext(GroupFragment instance, Context context) {
    instance.appContext = context;
  }

  public static void injectViewModelFactory(GroupFragment instance,
      ViewModelFactory<GroupViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
