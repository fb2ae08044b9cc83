/*
 * Sets a SignUpFragment's Context and its ViewModelFactory for SignUpViewModel by assigning its
 * fields directly. Each method sets one field, so they can run in either order.
 */
package com.dalvano.android.ui.onboarding;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class SignUpFragmentMembersInjector {
  public static void injectContext(SignUpFragment instance, Context context) {
    instance.appContext = context;
  }

  public static void injectViewModelFactory(SignUpFragment instance,
      ViewModelFactory<SignUpViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
