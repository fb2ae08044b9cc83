/*
 * Converts a weight to pounds according to the current user's unit setting, which is read again on
 * every call.
 */
package com.dalvano.android.utils;

import com.dalvano.android.models.User;
import com.dalvano.android.models.WeightUnit;

public final class WeightUtils {

  public static final Companion Companion = new Companion();

  public static double toPounds(double weight) {
    return Companion.toPounds(weight);
  }

  public static final class Companion {
    private Companion() {
    }

    public final double toPounds(double weight) {
      // Metric values are multiplied by 2.205, so 10 becomes 22.05; any other unit returns the
      // value unchanged.
      return User.Companion.getCurrentUser().getSettings().weightUnit() == WeightUnit.Metric ? weight * 2.205D : weight;
    }

  }
}
