/*
 * Navigation actions reachable from the location permission step: location permission, test,
 * pairing connect and log session. Each call builds a new ActionOnlyNavDirections for a fixed
 * action id and carries no arguments.
 */
package com.dalvano.android.ui.logSession;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;

public class LogSessionLocationDirections {
  @NonNull
  public static NavDirections getPermissionsLocationAction() {
    return new ActionOnlyNavDirections(R.id.action_log_session_permissions_location);
  }

  @NonNull
  public static NavDirections getTestAction() {
    return new ActionOnlyNavDirections(R.id.action_log_session_test);
  }

  @NonNull
  public static NavDirections getPairingConnectAction() {
    return new ActionOnlyNavDirections(R.id.action_pairing_connect);
  }

  @NonNull
  public static NavDirections getLogSessionAction() {
    return new ActionOnlyNavDirections(R.id.action_log_session);
  }
}
