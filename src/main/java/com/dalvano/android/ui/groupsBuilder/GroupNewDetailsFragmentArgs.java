/*
 * Holds the group details screen's three required string arguments, groupMode, groupPrivacy and
 * groupName, in a map keyed by their Bundle keys. The constructor is private, so fromBundle is the
 * only way to get an instance. It reads the keys in a fixed order and throws
 * IllegalArgumentException at the first one that is missing or null, so every returned object has
 * all three keys with non-null values. The getters cast map entries back to String, and equals,
 * hashCode and toString all work on those same three values.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GroupNewDetailsFragmentArgs implements NavArgs {
   /**
    * Raw map from Bundle key to value, which is why each getter casts to String.
    */
   private final HashMap arguments;

   public static GroupNewDetailsFragmentArgs fromBundle(Bundle bundle) {
      GroupNewDetailsFragmentArgs result = new GroupNewDetailsFragmentArgs();
      // Points the bundle at this app's class loader before any value is read, so that parcelled
      // contents unpack with the app's classes.
      bundle.setClassLoader(GroupNewDetailsFragmentArgs.class.getClassLoader());
      // Keys are checked in the order groupMode, groupPrivacy, groupName, so only the first
      // failure is reported: a bundle missing both groupPrivacy and groupName names only
      // groupPrivacy.
      if (bundle.containsKey("groupMode")) {
         String groupMode = bundle.getString("groupMode");
         // A key that is present but maps to null is rejected with its own message, separately
         // from a key that is missing.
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
                        return result;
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
    * Private; instances are built only by fromBundle.
    */
   private GroupNewDetailsFragmentArgs() {
      this.arguments = new HashMap();
   }

   public String getGroupMode() {
      return (String)this.arguments.get("groupMode");
   }

   public String getGroupName() {
      return (String)this.arguments.get("groupName");
   }

   public String getGroupPrivacy() {
      return (String)this.arguments.get("groupPrivacy");
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else {
         if (object != null && GroupNewDetailsFragmentArgs.class == object.getClass()) {
            GroupNewDetailsFragmentArgs that = (GroupNewDetailsFragmentArgs)object;
            // Key presence is compared before values because get returns null both for an absent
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
            } else {
               // The last field decides the result with a null-safe comparison of groupName.
               return this.getGroupName() != null ? this.getGroupName().equals(that.getGroupName()) : that.getGroupName() == null;
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the three values in fixed order with multiplier 31, counting null as 0, so objects
      // that equals treats as equal also hash equally.
      int result = 1;
      result = 31 * result + (this.getGroupMode() != null ? this.getGroupMode().hashCode() : 0);
      result = 31 * result + (this.getGroupPrivacy() != null ? this.getGroupPrivacy().hashCode() : 0);
      result = 31 * result + (this.getGroupName() != null ? this.getGroupName().hashCode() : 0);
      return result;
   }

   @Override
   public String toString() {
      return "GroupNewDetailsFragmentArgs{groupMode=" + this.getGroupMode() + ", groupPrivacy=" + this.getGroupPrivacy() + ", groupName=" + this.getGroupName() + "}";
   }
}
