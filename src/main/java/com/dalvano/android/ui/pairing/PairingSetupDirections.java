/*
 * Builds argument-free navigation directions for two actions. The no-keyto direction uses the same
 * action id as the connect screen's no-keyto direction.
 */
package com.dalvano.android.ui.pairing;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;

public class PairingSetupDirections {
  public static NavDirections pairingNoKeytoAction() {
    return new ActionOnlyNavDirections(R.id.action_pairing_no_keyto);
  }

  public static NavDirections pairingSetupAction() {
    return new ActionOnlyNavDirections(R.id.action_pairing_setup);
  }
}
