/*
 * Reads the group mode and privacy back out of a navigation argument Bundle into a typed,
 * read-only holder. The only way to get an instance is fromBundle, which requires both keys,
 * rejects null values and copies them into a private map. The getters, equals, hashCode and
 * toString then read that map. The keys groupMode and groupPrivacy match those that
 * ActionGroupNewName writes in its getArguments.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GroupNewNameFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private GroupNewNameFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GroupNewNameFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GroupNewNameFragmentArgs __result = new GroupNewNameFragmentArgs();
    // Sets the class loader the Bundle uses when it unpacks its contents, before any key is read.
    bundle.setClassLoader(GroupNewNameFragmentArgs.class.getClassLoader());
    // Both arguments are required and have no default: a missing key throws, and so does a key
    // present with a null value, so a half-filled Bundle never yields an instance; groupMode is
    // checked first, so when both are bad the groupMode message is the one seen.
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
    if (bundle.containsKey("groupPrivacy")) {
      String groupPrivacy;
      groupPrivacy = bundle.getString("groupPrivacy");
      if (groupPrivacy == null) {
        throw new IllegalArgumentException("Argument \"groupPrivacy\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("groupPrivacy", groupPrivacy);
    } else {
      throw new IllegalArgumentException("Required argument \"groupPrivacy\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getGroupMode() {
    return (String) arguments.get("groupMode");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getGroupPrivacy() {
    return (String) arguments.get("groupPrivacy");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    GroupNewNameFragmentArgs that = (GroupNewNameFragmentArgs) object;
    if (arguments.containsKey("groupMode") != that.arguments.containsKey("groupMode")) {
      return false;
    }
    if (getGroupMode() != null ? !getGroupMode().equals(that.getGroupMode()) : that.getGroupMode() != null) {
      return false;
    }
    if (arguments.containsKey("groupPrivacy") != that.arguments.containsKey("groupPrivacy")) {
      return false;
    }
    if (getGroupPrivacy() != null ? !getGroupPrivacy().equals(that.getGroupPrivacy()) : that.getGroupPrivacy() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Same 31-based scheme over the two values, with 0 for a null; no action id takes part here.
    int result = 1;
    result = 31 * result + (getGroupMode() != null ? getGroupMode().hashCode() : 0);
    result = 31 * result + (getGroupPrivacy() != null ? getGroupPrivacy().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GroupNewNameFragmentArgs{"
        + "groupMode=" + getGroupMode()
        + ", groupPrivacy=" + getGroupPrivacy()
        + "}";
  }
}
