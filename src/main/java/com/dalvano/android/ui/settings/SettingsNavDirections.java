/*
 * Static builders of navigation actions out of the settings screen. Each wraps a single action id
 * in ActionOnlyNavDirections, so none of them carries arguments. A NavController resolves these
 * ids against its navigation graph when it navigates.
 */
package com.dalvano.android.ui.settings;

import androidx.navigation.NavDirections;

import com.dalvano.android.R;

public class SettingsNavDirections {
  /**
   * The free and premium variants go through separate action ids. The caller picks which one
   * applies before navigating.
   */
  public static NavDirections actionManageSubscriptionFreemium() {
    return new androidx.navigation.ActionOnlyNavDirections(R.id.action_manage_subscription_freemium);
  }

  public static NavDirections actionManageSubscriptionPremium() {
    return new androidx.navigation.ActionOnlyNavDirections(R.id.action_manage_subscription_premium);
  }

  public static NavDirections actionSettingsAdvanced() {
    return new androidx.navigation.ActionOnlyNavDirections(R.id.action_settings_advanced);
  }

  public static NavDirections actionEditProfile() {
    return new androidx.navigation.ActionOnlyNavDirections(R.id.action_edit_profile);
  }
}
