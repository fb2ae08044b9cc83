/*
 * Lists the Android permissions the app checks, each holding its manifest name, and tests at
 * runtime whether a context has been granted one.
 */
package com.dalvano.android.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public enum Permission {
    BLUETOOTH("android.permission.BLUETOOTH"),
  BLUETOOTH_ADMIN("android.permission.BLUETOOTH_ADMIN"),
  COARSE_LOCATION("android.permission.ACCESS_COARSE_LOCATION"),
  FINE_LOCATION("android.permission.ACCESS_FINE_LOCATION"),
  WRITE_EXTERNAL_STORAGE("android.permission.WRITE_EXTERNAL_STORAGE");

    private final String permissionName;

    Permission(String permissionName) {
        this.permissionName = permissionName;
    }

    public final String getPermissionName() {
        return this.permissionName;
    }

    public final boolean isGranted(Context context) {
        // checkSelfPermission returns PackageManager.PERMISSION_GRANTED, which is 0, on a grant;
        // any other result counts as not granted.
        return ContextCompat.checkSelfPermission(context, this.permissionName) == 0;
    }
}
