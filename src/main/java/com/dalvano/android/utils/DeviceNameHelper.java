package com.dalvano.android.utils;

import android.os.Build;

public final class DeviceNameHelper {

  public static final Companion Companion = new Companion();
  public static final class Companion {
    private Companion() {
    }

    /**
     * The phone's maker and model, e.g. "Google Pixel 4"; the maker is not repeated when the model
     * already starts with it.
     */
    public final String getDeviceName() {
      String manufacturer = Build.MANUFACTURER;
      String model = Build.MODEL;
      if (model.startsWith(manufacturer)) {
        return model;
      }
      return manufacturer + " " + model;
    }

  }
}
