/*
 * Navigation actions without arguments, used from the Bluetooth permission step: Bluetooth
 * permission, test, pairing connect and log session. LogSessionPermissionsLocationFragment takes
 * all four from here to build the LogSessionNavDirections it gives to PairingNavigator.
 */
package com.dalvano.android.ui.logSession;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;

public class LogSessionBluetoothDirections {
  @NonNull
  public static NavDirections getPermissionsBluetoothAction() {
    return new ActionOnlyNavDirections(R.id.action_log_session_permissions_bluetooth);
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
