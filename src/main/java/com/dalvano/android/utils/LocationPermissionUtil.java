/*
 * Decides whether the app still has to ask for a location permission, from the API level and the
 * current grant; the static method delegates to the Companion, which checks grants through
 * Permission.isGranted.
 */
package com.dalvano.android.utils;

import android.content.Context;
import android.os.Build;

public final class LocationPermissionUtil {

  public static final Companion Companion = new Companion();

  public static boolean needsLocationPermission(Context context) {
    return Companion.needsLocationPermission(context);
  }

  public static final class Companion {
    private Companion() {
    }

    public final boolean needsLocationPermission(Context mContext) {

      // Below API 23 there is nothing to request at runtime, so the answer is false.
      if (Build.VERSION.SDK_INT < 23) {
        return false;
      }

      // From API 29 only the fine permission counts, so a granted coarse permission alone still
      // yields true.
      if (Build.VERSION.SDK_INT >= 29 && Permission.FINE_LOCATION.isGranted(mContext)) {
        return false;
      }

      if (Build.VERSION.SDK_INT < 29 && Permission.COARSE_LOCATION.isGranted(mContext)) {
        return false;
      }

      return true;
    }
  }
}
