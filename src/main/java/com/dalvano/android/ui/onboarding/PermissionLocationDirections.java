/*
 * Provides the argument-free navigation action for the location permission route, built from its
 * action id alone.
 */
package com.dalvano.android.ui.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;

public class PermissionLocationDirections {
  @NonNull
  public static NavDirections actionPermissionLocation() {
    return new ActionOnlyNavDirections(R.id.action_permission_location);
  }
}
