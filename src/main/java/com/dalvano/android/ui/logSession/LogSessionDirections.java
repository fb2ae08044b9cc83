/*
 * Navigation actions without arguments, used from the main log session screen: Bluetooth
 * permission, location permission, test, pairing connect and the log session itself. Each method
 * returns a new ActionOnlyNavDirections for one fixed action id, so its argument bundle is empty.
 */
package com.dalvano.android.ui.logSession;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;

public class LogSessionDirections {
  @NonNull
  public static NavDirections getPermissionsBluetoothAction() {
    return new ActionOnlyNavDirections(R.id.action_log_session_permissions_bluetooth);
  }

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
