/*
 * Reads the group mode out of a navigation argument Bundle into a typed holder, obtainable only
 * through fromBundle since the constructor is private. fromBundle requires the groupMode key,
 * which ActionGroupNewPrivacy writes, and rejects a null value; the getter, equals, hashCode and
 * toString read the stored map.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GroupNewPrivacyFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private GroupNewPrivacyFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GroupNewPrivacyFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GroupNewPrivacyFragmentArgs __result = new GroupNewPrivacyFragmentArgs();
    bundle.setClassLoader(GroupNewPrivacyFragmentArgs.class.getClassLoader());
    // A missing key and a present null value each throw IllegalArgumentException with its own
    // message, so every returned instance holds a non-null mode.
    if (bundle.containsKey("groupMode")) {
      String groupMode;
      groupMode = bundle.getString("groupMode");
      if (groupMode == null) {
        throw new IllegalArgumentException("Argument \"groupMode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("groupMode", groupMode);
    } else {
      throw new IllegalArgumentException("Required argument \"groupMode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getGroupMode() {
    return (String) arguments.get("groupMode");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    GroupNewPrivacyFragmentArgs that = (GroupNewPrivacyFragmentArgs) object;
    if (arguments.containsKey("groupMode") != that.arguments.containsKey("groupMode")) {
      return false;
    }
    if (getGroupMode() != null ? !getGroupMode().equals(that.getGroupMode()) : that.getGroupMode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // For a mode of "a" (hash 97) the result is 31 * 1 + 97 = 128.
    int result = 1;
    result = 31 * result + (getGroupMode() != null ? getGroupMode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GroupNewPrivacyFragmentArgs{"
        + "groupMode=" + getGroupMode()
        + "}";
  }
}
