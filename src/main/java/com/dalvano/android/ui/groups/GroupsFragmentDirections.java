/*
 * Builds the navigation actions that leave the groups screen. There are four static factories. Two
 * return directions that carry only an action id. The other two wrap string arguments in small
 * value classes. Each value class checks its arguments for null while it is constructed and stores
 * them in a map under fixed keys. It copies them into a fresh Bundle in getArguments, and it
 * compares, hashes and prints itself from those values plus its action id. Two directions of the
 * same class with equal strings are therefore equal and hash alike.
 */
package com.dalvano.android.ui.groups;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;

import java.util.HashMap;

public class GroupsFragmentDirections {
  /**
   * Directions to a single group; throws IllegalArgumentException if either string is null.
   */
  @NonNull
  public static ActionGroup actionGroup(@NonNull String groupId, @NonNull String groupName) {
    return new ActionGroup(groupId, groupName);
  }

  /**
   * Directions to a membership; all four strings are required and checked in parameter order.
   */
  @NonNull
  public static ActionGroupMembership actionGroupMembership(@NonNull String groupMembershipId,
      @NonNull String groupId, @NonNull String groupSlug, @NonNull String groupName) {
    return new ActionGroupMembership(groupMembershipId, groupId, groupSlug, groupName);
  }

  /**
   * Directions with no arguments; an ActionOnlyNavDirections hands back an empty Bundle from
   * getArguments.
   */
  @NonNull
  public static NavDirections actionGroupNew() {
    return new ActionOnlyNavDirections(R.id.action_group_new);
  }

  @NonNull
  public static NavDirections actionGroupSearch() {
    return new ActionOnlyNavDirections(R.id.action_group_search);
  }

  /**
   * Value holder for the single-group action. Its state is fixed at construction and never changed
   * afterwards.
   */
  public static class ActionGroup implements NavDirections {
    /**
     * Raw map from argument name to value. The constructor either puts every key or throws first,
     * so after construction each getter returns a non-null string.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Checks run in parameter order, so a null groupName is reported only when groupId was
     * non-null. The throw aborts construction, so no half-filled instance is ever returned.
     */
    private ActionGroup(@NonNull String groupId, @NonNull String groupName) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
      if (groupName == null) {
        throw new IllegalArgumentException("Argument \"groupName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupName", groupName);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing the returned Bundle does not touch this
      // object's map. Its keys are the same strings the getters read.
      Bundle __result = new Bundle();
      if (arguments.containsKey("groupId")) {
        String groupId = (String) arguments.get("groupId");
        __result.putString("groupId", groupId);
      }
      if (arguments.containsKey("groupName")) {
        String groupName = (String) arguments.get("groupName");
        __result.putString("groupName", groupName);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Constant for every ActionGroup; it also feeds equals, hashCode and toString.
      return R.id.action_group;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGroupId() {
      return (String) arguments.get("groupId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionGroup that = (ActionGroup) object;
      // For each argument, presence in the map is compared first, then the value with
      // null-tolerant equals. Since the constructor fills every key, the presence checks always
      // agree and the string comparisons decide.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds groupId, groupName and the action id with multiplier 31 in that order. With hashes a
      // and b and action id c, the result is 31*(31*(31+a)+b)+c, with int overflow wrapping. Equal
      // objects get equal hashes because the same fields decide equals.
      int result = 1;
      result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
      result = 31 * result + (getGroupName() != null ? getGroupName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGroup(actionId=" + getActionId() + "){"
          + "groupId=" + getGroupId()
          + ", groupName=" + getGroupName()
          + "}";
    }
  }

  /**
   * Value holder for the membership action with four required strings, built like ActionGroup.
   */
  public static class ActionGroupMembership implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Throws IllegalArgumentException at the first null in the order membership id, group id,
     * slug, name; earlier values are already in the map but the object is discarded.
     */
    private ActionGroupMembership(@NonNull String groupMembershipId, @NonNull String groupId,
        @NonNull String groupSlug, @NonNull String groupName) {
      if (groupMembershipId == null) {
        throw new IllegalArgumentException("Argument \"groupMembershipId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupMembershipId", groupMembershipId);
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
      if (groupSlug == null) {
        throw new IllegalArgumentException("Argument \"groupSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupSlug", groupSlug);
      if (groupName == null) {
        throw new IllegalArgumentException("Argument \"groupName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupName", groupName);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // Copies all four values into a new Bundle under the same keys the getters use.
      Bundle __result = new Bundle();
      if (arguments.containsKey("groupMembershipId")) {
        String groupMembershipId = (String) arguments.get("groupMembershipId");
        __result.putString("groupMembershipId", groupMembershipId);
      }
      if (arguments.containsKey("groupId")) {
        String groupId = (String) arguments.get("groupId");
        __result.putString("groupId", groupId);
      }
      if (arguments.containsKey("groupSlug")) {
        String groupSlug = (String) arguments.get("groupSlug");
        __result.putString("groupSlug", groupSlug);
      }
      if (arguments.containsKey("groupName")) {
        String groupName = (String) arguments.get("groupName");
        __result.putString("groupName", groupName);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_group_membership;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGroupMembershipId() {
      return (String) arguments.get("groupMembershipId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGroupId() {
      return (String) arguments.get("groupId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGroupSlug() {
      return (String) arguments.get("groupSlug");
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionGroupMembership that = (ActionGroupMembership) object;
      // Each of the four arguments is checked for presence, then for value, and the action id is
      // checked last; the first mismatch returns false.
      if (arguments.containsKey("groupMembershipId") != that.arguments.containsKey("groupMembershipId")) {
        return false;
      }
      if (getGroupMembershipId() != null ? !getGroupMembershipId().equals(that.getGroupMembershipId()) : that.getGroupMembershipId() != null) {
        return false;
      }
      if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
        return false;
      }
      if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
        return false;
      }
      if (arguments.containsKey("groupSlug") != that.arguments.containsKey("groupSlug")) {
        return false;
      }
      if (getGroupSlug() != null ? !getGroupSlug().equals(that.getGroupSlug()) : that.getGroupSlug() != null) {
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
      // Same 31-multiplier fold over membership id, group id, slug, name and then action id.
      // Reordering these lines changes every hash but keeps it consistent with equals.
      int result = 1;
      result = 31 * result + (getGroupMembershipId() != null ? getGroupMembershipId().hashCode() : 0);
      result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
      result = 31 * result + (getGroupSlug() != null ? getGroupSlug().hashCode() : 0);
      result = 31 * result + (getGroupName() != null ? getGroupName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGroupMembership(actionId=" + getActionId() + "){"
          + "groupMembershipId=" + getGroupMembershipId()
          + ", groupId=" + getGroupId()
          + ", groupSlug=" + getGroupSlug()
          + ", groupName=" + getGroupName()
          + "}";
    }
  }
}
