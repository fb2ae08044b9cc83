/*
 * Reads the group logo screen's arguments from a navigation Bundle into a holder with no setters.
 * groupMode, groupPrivacy and groupName are required, and groupDetails is optional. fromBundle
 * checks them in that order and throws IllegalArgumentException for a missing required key or for
 * any key present with a null value. When groupDetails is absent it stores a default, so every
 * returned instance has all four keys. The shape matches what
 * GroupNewLogoDirections.ActionGroupNewLogo.getArguments writes, since that method always includes
 * groupDetails.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GroupNewLogoFragmentArgs implements NavArgs {
   /**
    * Raw map from Bundle key to value; it is private and filled only inside fromBundle.
    */
   private final HashMap arguments;

   public static GroupNewLogoFragmentArgs fromBundle(Bundle bundle) {
      GroupNewLogoFragmentArgs result = new GroupNewLogoFragmentArgs();
      // Uses this class's loader so that any parcelled values in the bundle unpack with the app's
      // classes.
      bundle.setClassLoader(GroupNewLogoFragmentArgs.class.getClassLoader());
      // Only the first missing key is reported: a bundle holding just groupMode fails on
      // groupPrivacy, and groupName is never examined.
      if (bundle.containsKey("groupMode")) {
         String groupMode = bundle.getString("groupMode");
         if (groupMode == null) {
            throw new IllegalArgumentException("Argument \"groupMode\" is marked as non-null but was passed a null value.");
         } else {
            result.arguments.put("groupMode", groupMode);
            if (bundle.containsKey("groupPrivacy")) {
               String groupPrivacy = bundle.getString("groupPrivacy");
               if (groupPrivacy == null) {
                  throw new IllegalArgumentException("Argument \"groupPrivacy\" is marked as non-null but was passed a null value.");
               } else {
                  result.arguments.put("groupPrivacy", groupPrivacy);
                  if (bundle.containsKey("groupName")) {
                     String groupName = bundle.getString("groupName");
                     if (groupName == null) {
                        throw new IllegalArgumentException("Argument \"groupName\" is marked as non-null but was passed a null value.");
                     } else {
                        result.arguments.put("groupName", groupName);
                        // groupDetails is optional: a missing key falls back to the default below,
                        // but a key present with a null value is still rejected.
                        if (bundle.containsKey("groupDetails")) {
                           String groupDetails = bundle.getString("groupDetails");
                           if (groupDetails == null) {
                              throw new IllegalArgumentException("Argument \"groupDetails\" is marked as non-null but was passed a null value.");
                           } else {
                              result.arguments.put("groupDetails", groupDetails);
                              return result;
                           }
                        } else {
                           // The default is the literal two-character string of quote marks, the
                           // same value the logo action writes when no details were given. Either
                           // path therefore yields the same getGroupDetails result.
                           result.arguments.put("groupDetails", "\"\"");
                           return result;
                        }
                     }
                  } else {
                     throw new IllegalArgumentException("Required argument \"groupName\" is missing and does not have an android:defaultValue");
                  }
               }
            } else {
               throw new IllegalArgumentException("Required argument \"groupPrivacy\" is missing and does not have an android:defaultValue");
            }
         }
      } else {
         throw new IllegalArgumentException("Required argument \"groupMode\" is missing and does not have an android:defaultValue");
      }
   }

   /**
    * Private; instances come only from fromBundle.
    */
   private GroupNewLogoFragmentArgs() {
      this.arguments = new HashMap();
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
         if (object != null && GroupNewLogoFragmentArgs.class == object.getClass()) {
            GroupNewLogoFragmentArgs that = (GroupNewLogoFragmentArgs)object;
            // Presence is compared before the value because get returns null both for an absent
            // key and for a key mapped to null.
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

            if (this.arguments.containsKey("groupDetails") != that.arguments.containsKey("groupDetails")) {
               return false;
            } else {
               // The last field decides the result with a null-safe comparison of groupDetails.
               return this.getGroupDetails() != null ? this.getGroupDetails().equals(that.getGroupDetails()) : that.getGroupDetails() == null;
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public int hashCode() {
      // 31-multiplier hash over the four values in order, with null counted as 0; unlike the
      // action's hash, it includes no action id.
      int result = 1;
      result = 31 * result + (this.getGroupMode() != null ? this.getGroupMode().hashCode() : 0);
      result = 31 * result + (this.getGroupPrivacy() != null ? this.getGroupPrivacy().hashCode() : 0);
      result = 31 * result + (this.getGroupName() != null ? this.getGroupName().hashCode() : 0);
      result = 31 * result + (this.getGroupDetails() != null ? this.getGroupDetails().hashCode() : 0);
      return result;
   }

   @Override
   public String toString() {
      return "GroupNewLogoFragmentArgs{groupMode=" + this.getGroupMode() + ", groupPrivacy=" + this.getGroupPrivacy() + ", groupName=" + this.getGroupName() + ", groupDetails=" + this.getGroupDetails() + "}";
   }
}
