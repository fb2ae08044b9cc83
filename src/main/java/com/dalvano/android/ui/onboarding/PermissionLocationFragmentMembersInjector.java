/*
 * Gives a PermissionLocationFragment its Context by writing the appContext field directly, so that
 * field must be visible to this package.
 */
package com.dalvano.android.ui.onboarding;

import android.content.Context;

public final class PermissionLocationFragmentMembersInjector {
  public static void injectContext(PermissionLocationFragment instance, Context context) {
    instance.appContext = context;
  }
}
