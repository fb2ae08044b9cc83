/*
 * Supplies one navigation direction with no arguments, pointing at the pairing-connected action
 * id.
 */
package com.dalvano.android.ui.pairing;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;

public class PairingConnectedDirections {
  public static NavDirections pairingConnectedAction() {
    return new ActionOnlyNavDirections(R.id.action_pairing_connected);
  }
}
