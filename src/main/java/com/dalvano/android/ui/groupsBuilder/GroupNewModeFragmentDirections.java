/*
 * Builds the navigation request for the action_group_new_privacy step, carrying only the chosen
 * group mode. The static factory actionGroupNewPrivacy hands the value to the private constructor,
 * which rejects null and stores it in a map. getArguments copies the value into a new Bundle under
 * the key groupMode, and the getter, equals and hashCode read the same map.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;

import java.util.HashMap;

public class GroupNewModeFragmentDirections {
  @NonNull
  public static ActionGroupNewPrivacy actionGroupNewPrivacy(@NonNull String groupMode) {
    return new ActionGroupNewPrivacy(groupMode);
  }

  public static class ActionGroupNewPrivacy implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGroupNewPrivacy(@NonNull String groupMode) {
      // A null mode throws IllegalArgumentException, since @NonNull is not checked at runtime, so
      // no instance ever lacks the value.
      if (groupMode == null) {
        throw new IllegalArgumentException("Argument \"groupMode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupMode", groupMode);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true here, because the constructor is the only writer to the map and always stores
      // this key.
      if (arguments.containsKey("groupMode")) {
        String groupMode = (String) arguments.get("groupMode");
        __result.putString("groupMode", groupMode);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_group_new_privacy;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getGroupMode() {
      return (String) arguments.get("groupMode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGroupNewPrivacy that = (ActionGroupNewPrivacy) object;
      if (arguments.containsKey("groupMode") != that.arguments.containsKey("groupMode")) {
        return false;
      }
      if (getGroupMode() != null ? !getGroupMode().equals(that.getGroupMode()) : that.getGroupMode() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // For a mode of "a" (hash 97) the result is 31 * 1 + 97 = 128, then 31 * 128 plus the action
      // id, that is 3968 plus the id.
      int result = 1;
      result = 31 * result + (getGroupMode() != null ? getGroupMode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGroupNewPrivacy(actionId=" + getActionId() + "){"
          + "groupMode=" + getGroupMode()
          + "}";
    }
  }
}
