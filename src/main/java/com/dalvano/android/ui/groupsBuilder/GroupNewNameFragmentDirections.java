/*
 * Builds the navigation request for the action_group_new_name step, carrying the group mode and
 * privacy chosen so far. The static factory actionGroupNewName passes both strings to the private
 * constructor, which rejects nulls and stores them in a map. getArguments copies them into a new
 * Bundle under groupMode and groupPrivacy, the keys GroupNewNameFragmentArgs.fromBundle requires,
 * and getActionId supplies the action resource.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;

import java.util.HashMap;

public class GroupNewNameFragmentDirections {
  @NonNull
  public static ActionGroupNewName actionGroupNewName(@NonNull String groupMode,
      @NonNull String groupPrivacy) {
    return new ActionGroupNewName(groupMode, groupPrivacy);
  }

  public static class ActionGroupNewName implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGroupNewName(@NonNull String groupMode, @NonNull String groupPrivacy) {
      // groupMode is checked and stored before groupPrivacy is checked, so when both are null the
      // groupMode message is thrown; no instance escapes in either case.
      if (groupMode == null) {
        throw new IllegalArgumentException("Argument \"groupMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupMode", groupMode);
      if (groupPrivacy == null) {
        throw new IllegalArgumentException("Argument \"groupPrivacy\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupPrivacy", groupPrivacy);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so a receiver changing it does not touch this object's
      // map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("groupMode")) {
        String groupMode = (String) arguments.get("groupMode");
        __result.putString("groupMode", groupMode);
      }
      if (arguments.containsKey("groupPrivacy")) {
        String groupPrivacy = (String) arguments.get("groupPrivacy");
        __result.putString("groupPrivacy", groupPrivacy);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_group_new_name;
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
      ActionGroupNewName that = (ActionGroupNewName) object;
      // Presence and value are compared per key, then the action id, which is the same for every
      // instance of this class.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // With hashes h1 and h2 for mode and privacy and action id a, the result is ((31 + h1) * 31
      // + h2) * 31 + a, wrapping on int overflow.
      int result = 1;
      result = 31 * result + (getGroupMode() != null ? getGroupMode().hashCode() : 0);
      result = 31 * result + (getGroupPrivacy() != null ? getGroupPrivacy().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGroupNewName(actionId=" + getActionId() + "){"
          + "groupMode=" + getGroupMode()
          + ", groupPrivacy=" + getGroupPrivacy()
          + "}";
    }
  }
}
