/*
 * Reads a group id and a group name from a Bundle and keeps them for a navigation destination.
 * fromBundle is the only way to build an instance, since the constructor is private, and it stores
 * each value in a map under its own key. The getters cast the values back to String, and equals,
 * hashCode and toString use both values.
 */
package com.dalvano.android.ui.groupsGroup;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GroupFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();
  private GroupFragmentArgs() {
  }
  /**
   * Both keys must be present and non-null, or an IllegalArgumentException naming the argument is
   * thrown; groupId is checked first, so a bundle missing both reports groupId.
   */
  @SuppressWarnings("unchecked")
  public static GroupFragmentArgs fromBundle(Bundle bundle) {
    GroupFragmentArgs __result = new GroupFragmentArgs();
    bundle.setClassLoader(GroupFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("groupId")) {
      String groupId;
      groupId = bundle.getString("groupId");
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("groupId", groupId);
    } else {
      throw new IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("groupName")) {
      String groupName;
      groupName = bundle.getString("groupName");
      if (groupName == null) {
        throw new IllegalArgumentException("Argument \"groupName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("groupName", groupName);
    } else {
      throw new IllegalArgumentException("Required argument \"groupName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getGroupId() {
    return (String) arguments.get("groupId");
  }

  @SuppressWarnings("unchecked")
  public String getGroupName() {
    return (String) arguments.get("groupName");
  }

  /**
   * Compares key presence and then the value for each argument; because fromBundle stores both
   * keys or throws, the presence checks match for any two instances it built.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    GroupFragmentArgs that = (GroupFragmentArgs) object;
    if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
      return false;
    }
    if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
      return false;
    }
    if (arguments.containsKey("groupName") != that.arguments.containsKey("groupName")) {
      return false;
    }
    if (getGroupName() != null ? !getGroupName().equals(that.getGroupName()) : that.getGroupName() != null) {
      return false;
    }
    return true;
  }

  /**
   * Hashes the two values in a fixed order with multiplier 31, so objects that equals accepts hash
   * alike.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
    result = 31 * result + (getGroupName() != null ? getGroupName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GroupFragmentArgs{"
        + "groupId=" + getGroupId()
        + ", groupName=" + getGroupName()
        + "}";
  }
}
