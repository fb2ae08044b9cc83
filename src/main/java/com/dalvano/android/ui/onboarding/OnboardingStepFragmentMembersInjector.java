/*
 * Gives an OnboardingStepFragment its Context by writing the appContext field directly, so that
 * field must be visible to this package.
 */
package com.dalvano.android.ui.onboarding;

import android.content.Context;

public final class OnboardingStepFragmentMembersInjector {
  public static void injectContext(OnboardingStepFragment instance, Context context) {
    instance.appContext = context;
  }
}
