/*
 * Builds argument-free navigation directions for the connect screen's two actions. Each call wraps
 * one fixed action id in an ActionOnlyNavDirections.
 */
package com.dalvano.android.ui.pairing;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;

public class PairingConnectFragmentDirections {
  public static NavDirections actionContinue() {
    return new ActionOnlyNavDirections(R.id.action_continue);
  }

  public static NavDirections actionPairingNoKeyto() {
    return new ActionOnlyNavDirections(R.id.action_pairing_no_keyto);
  }
}
