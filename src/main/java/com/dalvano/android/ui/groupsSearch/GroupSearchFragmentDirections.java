/*
 * Builds the navigation action that carries a group's id and name to the destination reached by
 * R.id.action_group. actionGroup is the only way to get an ActionGroup, since its constructor is
 * private. The constructor checks both strings and stores them in a map, from which getArguments
 * copies them into a Bundle under the same keys. equals, hashCode and toString all read the same
 * two values plus the action id.
 */
package com.dalvano.android.ui.groupsSearch;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalvano.android.R;

import java.util.HashMap;

@SuppressWarnings({"unchecked", "NullableProblems"})
public class GroupSearchFragmentDirections {
    public static ActionGroup actionGroup(String groupId, String groupName) {
        return new ActionGroup(groupId, groupName);
    }

    public static class ActionGroup implements NavDirections {
        /**
         * Keyed by argument name. After construction it always holds both keys with non-null
         * strings, as nothing else writes to it.
         */
        private final HashMap arguments = new HashMap();

        private ActionGroup(String groupId, String groupName) {
            // groupId is checked before groupName, so when both are null the message names
            // groupId.
            if (groupId == null) {
                throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("groupId", groupId);
                if (groupName == null) {
                    throw new IllegalArgumentException("Argument \"groupName\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("groupName", groupName);
                }
            }
        }

        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // For an object built by the constructor the containsKey checks always pass, and each
            // value goes into the Bundle as a String under its own key.
            if (this.arguments.containsKey("groupId")) {
                String groupId = (String)this.arguments.get("groupId");
                __result.putString("groupId", groupId);
            }

            if (this.arguments.containsKey("groupName")) {
                String groupName = (String)this.arguments.get("groupName");
                __result.putString("groupName", groupName);
            }

            return __result;
        }

        public int getActionId() {
            return R.id.action_group;
        }

        public String getGroupId() {
            return (String)this.arguments.get("groupId");
        }

        public String getGroupName() {
            return (String)this.arguments.get("groupName");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionGroup that = (ActionGroup)object;
                // Two actions are equal only when both strings and the action ids match; each
                // presence check runs before the matching value check.
                if (this.arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
                    return false;
                } else if (this.getGroupId() != null ? !this.getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
                    return false;
                } else if (this.arguments.containsKey("groupName") != that.arguments.containsKey("groupName")) {
                    return false;
                } else if (this.getGroupName() != null ? !this.getGroupName().equals(that.getGroupName()) : that.getGroupName() != null) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // With a and b the hashes of the two strings and c the action id, the result is
            // 31*(31*(31+a)+b)+c.
            result = 31 * result + (this.getGroupId() != null ? this.getGroupId().hashCode() : 0);
            result = 31 * result + (this.getGroupName() != null ? this.getGroupName().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            return "ActionGroup(actionId=" + this.getActionId() + "){groupId=" + this.getGroupId() + ", groupName=" + this.getGroupName() + "}";
        }
    }
}
