/*
 * Builds the navigation request for the action_group_new_details step, carrying the chosen group
 * mode, privacy and name as strings. The static factory actionGroupNewDetails passes the values to
 * the private constructor, which rejects nulls and stores each one in an internal map. The
 * navigation library reads getActionId and a Bundle from getArguments, while the typed getters,
 * equals, hashCode and toString read the same map.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;

import java.util.HashMap;

public class GroupNewDetailsFragmentDirections {
  @NonNull
  public static ActionGroupNewDetails actionGroupNewDetails(@NonNull String groupMode,
      @NonNull String groupPrivacy, @NonNull String groupName) {
    return new ActionGroupNewDetails(groupMode, groupPrivacy, groupName);
  }

  public static class ActionGroupNewDetails implements NavDirections {
    /**
     * Keyed by the same names getArguments writes; it is filled only in the constructor, so the
     * getters return non-null values.
     */
    private final HashMap arguments = new HashMap();

    private ActionGroupNewDetails(@NonNull String groupMode, @NonNull String groupPrivacy,
        @NonNull String groupName) {
      // Each value is checked just before it is stored, since @NonNull is not enforced at runtime;
      // a null in any position throws IllegalArgumentException and no instance is returned.
      if (groupMode == null) {
        throw new IllegalArgumentException("Argument \"groupMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupMode", groupMode);
      if (groupPrivacy == null) {
        throw new IllegalArgumentException("Argument \"groupPrivacy\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupPrivacy", groupPrivacy);
      if (groupName == null) {
        throw new IllegalArgumentException("Argument \"groupName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupName", groupName);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so a receiver changing it does not touch this map;
      // because the constructor stores all three keys, every containsKey test here passes.
      Bundle __result = new Bundle();
      if (arguments.containsKey("groupMode")) {
        String groupMode = (String) arguments.get("groupMode");
        __result.putString("groupMode", groupMode);
      }
      if (arguments.containsKey("groupPrivacy")) {
        String groupPrivacy = (String) arguments.get("groupPrivacy");
        __result.putString("groupPrivacy", groupPrivacy);
      }
      if (arguments.containsKey("groupName")) {
        String groupName = (String) arguments.get("groupName");
        __result.putString("groupName", groupName);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_group_new_details;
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

    @NonNull
    @SuppressWarnings("unchecked")
    public String getGroupName() {
      return (String) arguments.get("groupName");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGroupNewDetails that = (ActionGroupNewDetails) object;
      // Key presence is compared before the values, so an absent key and a key mapped to null
      // would count as different.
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
      if (arguments.containsKey("groupName") != that.arguments.containsKey("groupName")) {
        return false;
      }
      if (getGroupName() != null ? !getGroupName().equals(that.getGroupName()) : that.getGroupName() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the three values, using 0 for a null, then the action id with multiplier 31: for
      // hashes h1, h2, h3 and id a the result is (((31 + h1) * 31 + h2) * 31 + h3) * 31 + a,
      // wrapping on int overflow.
      int result = 1;
      result = 31 * result + (getGroupMode() != null ? getGroupMode().hashCode() : 0);
      result = 31 * result + (getGroupPrivacy() != null ? getGroupPrivacy().hashCode() : 0);
      result = 31 * result + (getGroupName() != null ? getGroupName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGroupNewDetails(actionId=" + getActionId() + "){"
          + "groupMode=" + getGroupMode()
          + ", groupPrivacy=" + getGroupPrivacy()
          + ", groupName=" + getGroupName()
          + "}";
    }
  }
}
