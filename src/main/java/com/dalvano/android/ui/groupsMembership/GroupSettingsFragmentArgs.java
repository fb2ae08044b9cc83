/*
 * Reads the one required groupMembershipId string from a navigation Bundle, such as the one
 * ActionGroupSettings.getArguments builds, and keeps it for getGroupMembershipId. fromBundle is
 * the only way to get an instance. It throws IllegalArgumentException when the key is absent or
 * maps to null, so a returned instance always holds a non-null id. equals, hashCode and toString
 * depend on that id alone.
 */
package com.dalvano.android.ui.groupsMembership;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GroupSettingsFragmentArgs implements NavArgs {

    private final HashMap arguments = new HashMap();

    private GroupSettingsFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static GroupSettingsFragmentArgs fromBundle(Bundle bundle) {
        GroupSettingsFragmentArgs __result = new GroupSettingsFragmentArgs();
        // Set before reading so that any parcelled values in the bundle are unpacked with this
        // class's loader.
        bundle.setClassLoader(GroupSettingsFragmentArgs.class.getClassLoader());

        if (bundle.containsKey("groupMembershipId")) {
            String groupMembershipId;
            groupMembershipId = bundle.getString("groupMembershipId");
            // A key present with a null value is rejected too, with a different message than an
            // absent key.
            if (groupMembershipId == null) {
                throw new IllegalArgumentException("Argument \"groupMembershipId\" is marked as " +
                    "non-null but was passed a null value.");

            }
            __result.arguments.put("groupMembershipId", groupMembershipId);

        } else {
            throw new IllegalArgumentException("Required argument \"groupMembershipId\" is " +
                "missing and does not have an android:defaultValue");

        }

        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getGroupMembershipId() {
        return (String) arguments.get("groupMembershipId");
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
        GroupSettingsFragmentArgs that = (GroupSettingsFragmentArgs) object;
        // Key presence is compared before the value, though on instances from fromBundle the key
        // is always present.
        if (arguments.containsKey("groupMembershipId")
            != that.arguments.containsKey("groupMembershipId")) {
            return false;
        }
        if (getGroupMembershipId() != null ? !getGroupMembershipId().equals(that.getGroupMembershipId()) : that.getGroupMembershipId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Equals 31 plus the id's hash, so two instances with equal ids hash alike.
        result = 31 * result + (getGroupMembershipId() != null ? getGroupMembershipId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GroupSettingsFragmentArgs{" + "groupMembershipId=" + getGroupMembershipId()
            + "}";
    }
}
