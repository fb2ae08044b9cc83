/*
 * Turns the navigation Bundle handed to the group membership screen into four typed string
 * arguments. The only way to get an instance is fromBundle, because the constructor is private.
 * fromBundle throws IllegalArgumentException when a key is absent or maps to null, so every
 * instance it returns holds all four non-null values. equals, hashCode and toString all work from
 * those four values, read through the getters.
 */
package com.dalvano.android.ui.groupsMembership;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GroupMembershipFragmentArgs implements NavArgs {

    /**
     * Untyped map keyed by argument name; values go in as Object and each getter casts back to
     * String.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private so that instances come only from fromBundle, with its checks applied.
     */
    private GroupMembershipFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static GroupMembershipFragmentArgs fromBundle(Bundle bundle) {
        GroupMembershipFragmentArgs __result = new GroupMembershipFragmentArgs();
        // Set before any read so that any parcelled values in the bundle are unpacked with this
        // class's loader.
        bundle.setClassLoader(GroupMembershipFragmentArgs.class.getClassLoader());

        // Keys are checked in a fixed order: when several are missing, the exception names the
        // first of groupMembershipId, groupId, groupSlug, groupName.
        if (bundle.containsKey("groupMembershipId")) {
            String groupMembershipId;
            groupMembershipId = bundle.getString("groupMembershipId");
            // A key present with a null value is rejected too, with a "non-null" message rather
            // than the "missing" one used for an absent key.
            if (groupMembershipId == null) {
                throw new IllegalArgumentException("Argument \"groupMembershipId\" is marked as " +
                    "non-null but was passed a null value.");

            }
            __result.arguments.put("groupMembershipId", groupMembershipId);

        } else {
            throw new IllegalArgumentException("Required argument \"groupMembershipId\" is " +
                "missing and does not have an android:defaultValue");

        }

        if (bundle.containsKey("groupId")) {
            String groupId;
            groupId = bundle.getString("groupId");
            if (groupId == null) {
                throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null " +
                    "but was passed a null value.");

            }
            __result.arguments.put("groupId", groupId);

        } else {
            throw new IllegalArgumentException("Required argument \"groupId\" is missing and does " +
                "not have an android:defaultValue");

        }

        if (bundle.containsKey("groupSlug")) {
            String groupSlug;
            groupSlug = bundle.getString("groupSlug");
            if (groupSlug == null) {
                throw new IllegalArgumentException("Argument \"groupSlug\" is marked as non-null " +
                    "but was passed a null value.");

            }
            __result.arguments.put("groupSlug", groupSlug);

        } else {
            throw new IllegalArgumentException("Required argument \"groupSlug\" is missing and " +
                "does not have an android:defaultValue");

        }

        if (bundle.containsKey("groupName")) {
            String groupName;
            groupName = bundle.getString("groupName");
            if (groupName == null) {
                throw new IllegalArgumentException("Argument \"groupName\" is marked as non-null " +
                    "but was passed a null value.");

            }
            __result.arguments.put("groupName", groupName);

        } else {
            throw new IllegalArgumentException("Required argument \"groupName\" is missing and " +
                "does not have an android:defaultValue");

        }

        // Reached only when all four keys held non-null strings.
        return __result;
    }

    /**
     * Never null on an instance from fromBundle; the same holds for the other three getters.
     */
    @SuppressWarnings("unchecked")
    public String getGroupId() {
        return (String) arguments.get("groupId");
    }

    @SuppressWarnings("unchecked")
    public String getGroupMembershipId() {
        return (String) arguments.get("groupMembershipId");
    }

    @SuppressWarnings("unchecked")
    public String getGroupName() {
        return (String) arguments.get("groupName");
    }

    @SuppressWarnings("unchecked")
    public String getGroupSlug() {
        return (String) arguments.get("groupSlug");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        GroupMembershipFragmentArgs that = (GroupMembershipFragmentArgs) object;
        // For each argument, key presence is compared first and then the value. On instances from
        // fromBundle every key is present, so only the four strings decide the result.
        if (arguments.containsKey("groupMembershipId")
            != that.arguments.containsKey("groupMembershipId")) {
            return false;
        }
        // Null-safe comparison: two nulls count as equal, and a null against a non-null does not.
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
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the four values in the same order as equals, with the usual multiplier of 31; a
        // null contributes 0. With all four null the result would be 1·31·31·31·31 = 923521.
        int result = 1;
        result = 31 * result + (getGroupMembershipId() != null ? getGroupMembershipId().hashCode() : 0);
        result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
        result = 31 * result + (getGroupSlug() != null ? getGroupSlug().hashCode() : 0);
        result = 31 * result + (getGroupName() != null ? getGroupName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Values are printed as returned by the getters, with no quoting or escaping.
        return "GroupMembershipFragmentArgs{"
            + "groupMembershipId="
            + getGroupMembershipId()
            + ", groupId="
            + getGroupId()
            + ", groupSlug="
            + getGroupSlug()
            + ", groupName="
            + getGroupName()
            + "}";
    }
}
