/*
 * Sets a SignInFragment's Context and its ViewModelFactory for SignInViewModel by assigning its
 * fields directly. Each method sets one field, so they can run in either order.
 */
package com.dalvano.android.ui.onboarding;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class SignInFragmentMembersInjector {
  public static void injectContext(SignInFragment instance, Context context) {
    instance.appContext = context;
  }

  public static void injectViewModelFactory(SignInFragment instance,
      ViewModelFactory<SignInViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
