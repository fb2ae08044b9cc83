/*
 * Builds the navigation action to the group logo screen. The action carries the required
 * groupMode, groupPrivacy and groupName, plus an optional groupDetails. actionGroupNewLogo creates
 * ActionGroupNewLogo, whose constructor rejects any null with IllegalArgumentException;
 * withGroupDetails then sets the optional value on that same object and returns it for chaining.
 * The navigation library reads getActionId and getArguments to perform the move. getArguments
 * copies each stored value into a new Bundle and fills groupDetails with a default when it was
 * never set.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalvano.android.R;

import java.util.HashMap;

public class GroupNewLogoDirections {
   /**
    * Static factory; callers outside this class cannot reach the private constructor and must come
    * through here.
    */
   public static GroupNewLogoDirections.ActionGroupNewLogo actionGroupNewLogo(String groupMode, String groupPrivacy, String groupName) {
      return new GroupNewLogoDirections.ActionGroupNewLogo(groupMode, groupPrivacy, groupName);
   }

   public static class ActionGroupNewLogo implements NavDirections {
      /**
       * Backing store for the four arguments: the constructor fills the three required keys, and
       * only withGroupDetails adds groupDetails.
       */
      private final HashMap arguments = new HashMap();

      private ActionGroupNewLogo(String groupMode, String groupPrivacy, String groupName) {
         // Arguments are checked in parameter order, so the first null wins: with groupMode and
         // groupName both null, the message names groupMode.
         if (groupMode == null) {
            throw new IllegalArgumentException("Argument \"groupMode\" is marked as non-null but was passed a null value.");
         } else {
            this.arguments.put("groupMode", groupMode);
            if (groupPrivacy == null) {
               throw new IllegalArgumentException("Argument \"groupPrivacy\" is marked as non-null but was passed a null value.");
            } else {
               this.arguments.put("groupPrivacy", groupPrivacy);
               if (groupName == null) {
                  throw new IllegalArgumentException("Argument \"groupName\" is marked as non-null but was passed a null value.");
               } else {
                  this.arguments.put("groupName", groupName);
               }
            }
         }
      }

      /**
       * Changes this instance instead of returning a copy, so a second call replaces the first
       * value; null is rejected.
       */
      public GroupNewLogoDirections.ActionGroupNewLogo withGroupDetails(String groupDetails) {
         if (groupDetails == null) {
            throw new IllegalArgumentException("Argument \"groupDetails\" is marked as non-null but was passed a null value.");
         } else {
            this.arguments.put("groupDetails", groupDetails);
            return this;
         }
      }

      @Override
      public Bundle getArguments() {
         // A fresh Bundle is built on each call, so editing the returned Bundle does not change
         // the action.
         Bundle result = new Bundle();
         if (this.arguments.containsKey("groupMode")) {
            result.putString("groupMode", (String)this.arguments.get("groupMode"));
         }

         if (this.arguments.containsKey("groupPrivacy")) {
            result.putString("groupPrivacy", (String)this.arguments.get("groupPrivacy"));
         }

         if (this.arguments.containsKey("groupName")) {
            result.putString("groupName", (String)this.arguments.get("groupName"));
         }

         // When groupDetails was never set, the Bundle receives the literal two-character string
         // of quote marks, while getGroupDetails on this object still returns null.
         if (this.arguments.containsKey("groupDetails")) {
            result.putString("groupDetails", (String)this.arguments.get("groupDetails"));
         } else {
            result.putString("groupDetails", "\"\"");
         }

         return result;
      }

      @Override
      public int getActionId() {
         // Resource id of the navigation action that the controller looks up in the graph; equals
         // and hashCode both include it.
         return R.id.action_group_new_logo;
      }

      public String getGroupMode() {
         return (String)this.arguments.get("groupMode");
      }

      public String getGroupPrivacy() {
         return (String)this.arguments.get("groupPrivacy");
      }

      public String getGroupName() {
         return (String)this.arguments.get("groupName");
      }

      public String getGroupDetails() {
         return (String)this.arguments.get("groupDetails");
      }

      @Override
      public boolean equals(Object object) {
         if (this == object) {
            return true;
         } else {
            // Requires exactly the same class, not just a compatible type.
            if (object != null && GroupNewLogoDirections.ActionGroupNewLogo.class == object.getClass()) {
               GroupNewLogoDirections.ActionGroupNewLogo that = (GroupNewLogoDirections.ActionGroupNewLogo)object;
               if (this.arguments.containsKey("groupMode") != that.arguments.containsKey("groupMode")) {
                  return false;
               }

               if (this.getGroupMode() != null) {
                  if (!this.getGroupMode().equals(that.getGroupMode())) {
                     return false;
                  }
               } else if (that.getGroupMode() != null) {
                  return false;
               }

               if (this.arguments.containsKey("groupPrivacy") != that.arguments.containsKey("groupPrivacy")) {
                  return false;
               }

               if (this.getGroupPrivacy() != null) {
                  if (!this.getGroupPrivacy().equals(that.getGroupPrivacy())) {
                     return false;
                  }
               } else if (that.getGroupPrivacy() != null) {
                  return false;
               }

               if (this.arguments.containsKey("groupName") != that.arguments.containsKey("groupName")) {
                  return false;
               }

               if (this.getGroupName() != null) {
                  if (!this.getGroupName().equals(that.getGroupName())) {
                     return false;
                  }
               } else if (that.getGroupName() != null) {
                  return false;
               }

               // An action never given groupDetails differs from one given the quote-mark default
               // explicitly, even though both produce the same Bundle entry.
               if (this.arguments.containsKey("groupDetails") != that.arguments.containsKey("groupDetails")) {
                  return false;
               }

               if (this.getGroupDetails() != null) {
                  if (!this.getGroupDetails().equals(that.getGroupDetails())) {
                     return false;
                  }
               } else if (that.getGroupDetails() != null) {
                  return false;
               }

               // Every instance returns the same resource id, so this comparison never separates
               // two ActionGroupNewLogo objects.
               if (this.getActionId() != that.getActionId()) {
                  return false;
               }

               return true;
            } else {
               return false;
            }
         }
      }

      @Override
      public int hashCode() {
         // Same 31-multiplier fold over the four values as equals compares, with null counted as
         // 0, then the action id is added in.
         int result = 1;
         result = 31 * result + (this.getGroupMode() != null ? this.getGroupMode().hashCode() : 0);
         result = 31 * result + (this.getGroupPrivacy() != null ? this.getGroupPrivacy().hashCode() : 0);
         result = 31 * result + (this.getGroupName() != null ? this.getGroupName().hashCode() : 0);
         result = 31 * result + (this.getGroupDetails() != null ? this.getGroupDetails().hashCode() : 0);
         result = 31 * result + this.getActionId();
         return result;
      }

      @Override
      public String toString() {
         return "ActionGroupNewLogo(actionId=" + this.getActionId() + "){groupMode=" + this.getGroupMode() + ", groupPrivacy=" + this.getGroupPrivacy() + ", groupName=" + this.getGroupName() + ", groupDetails=" + this.getGroupDetails() + "}";
      }
   }
}
