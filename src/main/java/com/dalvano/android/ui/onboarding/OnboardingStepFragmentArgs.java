/*
 * Reads the int "index" argument out of a navigation Bundle and holds it as a value object.
 * fromBundle is the only way to build one, since the constructor is private, and it rejects a
 * Bundle without the key, so every instance holds an index.
 */
package com.dalvano.android.ui.onboarding;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OnboardingStepFragmentArgs implements NavArgs {

  private final HashMap arguments = new HashMap();

  private OnboardingStepFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static OnboardingStepFragmentArgs fromBundle(Bundle bundle) {
    OnboardingStepFragmentArgs __result = new OnboardingStepFragmentArgs();
    // Sets the class loader before any read so the Bundle unparcels with this app's classes; a
    // null bundle throws a NullPointerException here.
    bundle.setClassLoader(OnboardingStepFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("index")) {
      int index;
      index = bundle.getInt("index");
      __result.arguments.put("index", index);
    } else {
      // A missing key fails at once instead of falling back, because index has no default value.
      throw new IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getIndex() {
    return (int) arguments.get("index");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    OnboardingStepFragmentArgs that = (OnboardingStepFragmentArgs) object;
    if (arguments.containsKey("index") != that.arguments.containsKey("index")) {
      return false;
    }
    if (getIndex() != that.getIndex()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only index feeds the hash, for example index 4 gives 31 * 1 + 4 = 35.
    result = 31 * result + getIndex();
    return result;
  }

  @Override
  public String toString() {
    return "OnboardingStepFragmentArgs{"
        + "index=" + getIndex()
        + "}";
  }
}
