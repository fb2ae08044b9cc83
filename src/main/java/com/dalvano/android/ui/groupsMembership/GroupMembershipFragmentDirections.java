/*
 * Builds the navigation action that leads from the membership screen to group settings, carrying
 * one required groupMembershipId. actionGroupSettings is the only way in, since the nested
 * constructor is private. getArguments writes the id into a Bundle under the key
 * "groupMembershipId", the same key GroupSettingsFragmentArgs.fromBundle reads back. getActionId
 * supplies R.id.action_group_settings.
 */
package com.dalvano.android.ui.groupsMembership;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalvano.android.R;

import java.util.HashMap;

public class GroupMembershipFragmentDirections {

    public static ActionGroupSettings actionGroupSettings(
        String groupMembershipId) {
        return new ActionGroupSettings(groupMembershipId);
    }

    public static class ActionGroupSettings implements NavDirections {

        private final HashMap arguments = new HashMap();

        /**
         * Null is rejected here, so every action holds an id and getArguments always writes it.
         */
        private ActionGroupSettings(String groupMembershipId) {
            if (groupMembershipId == null) {
                throw new IllegalArgumentException("Argument \"groupMembershipId\" is marked as " +
                    "non-null but was passed a null value.");

            }
            this.arguments.put("groupMembershipId", groupMembershipId);

        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            // A new Bundle on each call, so changes a caller makes to it do not reach this action.
            Bundle __result = new Bundle();
            if (arguments.containsKey("groupMembershipId")) {
                String groupMembershipId;
                groupMembershipId = (String) arguments.get("groupMembershipId");
                __result.putString("groupMembershipId", groupMembershipId);

            }
            return __result;
        }

        public String getGroupMembershipId() {
            return (String) arguments.get("groupMembershipId");
        }

        @Override
        public int getActionId() {
            return R.id.action_group_settings;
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
            ActionGroupSettings that = (ActionGroupSettings) object;
            // Equality checks the id's key presence, then its value, then the action id; hashCode
            // mixes the id and the action id in the same order.
            if (arguments.containsKey("groupMembershipId")
                != that.arguments.containsKey("groupMembershipId")) {
                return false;
            }
            if (getGroupMembershipId() != null ? !getGroupMembershipId().equals(that.getGroupMembershipId()) : that.getGroupMembershipId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getGroupMembershipId() != null ? getGroupMembershipId().hashCode() : 0);
            // The resource id is added as is after the multiply by 31; int overflow just wraps
            // around.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGroupSettings(actionId=" + getActionId() + "){" + "groupMembershipId="
                + getGroupMembershipId()
                + "}";
        }
    }
}
