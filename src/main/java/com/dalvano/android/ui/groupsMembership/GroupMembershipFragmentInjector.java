/*
 * Gives a GroupMembershipFragment its application Context and its view-model factory by writing
 * straight into the fragment's fields. These direct writes only compile if those fields are
 * visible from this package.
 */
package com.dalvano.android.ui.groupsMembership;

import android.content.Context;

public final class GroupMembershipFragmentInjector {

  public static void injectContext(
          GroupMembershipFragment instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectViewModelFactory(
          GroupMembershipFragment instance,
          com.dalvano.android.viewmodel.ViewModelFactory<GroupMembershipViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
