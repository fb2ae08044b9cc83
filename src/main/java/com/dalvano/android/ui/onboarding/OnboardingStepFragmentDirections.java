/*
 * Supplies the navigation requests that leave an onboarding step. One goes to the
 * dietary-preference action with no arguments, and one goes to an onboarding substep with an int
 * index. ActionOnboardingSubstep keeps the index in a map and copies it into a new Bundle under
 * "index" each time getArguments is called. Its equals and hashCode compare the index and the
 * action id, so two requests for the same substep are equal.
 */
package com.dalvano.android.ui.onboarding;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalvano.android.R;

import java.util.HashMap;

public class OnboardingStepFragmentDirections {

  public static NavDirections actionDietaryPreference() {
    // ActionOnlyNavDirections carries only the action id and supplies an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_dietary_preference);
  }

  public static ActionOnboardingSubstep actionOnboardingSubstep(int index) {
    return new ActionOnboardingSubstep(index);
  }

  public static class ActionOnboardingSubstep implements NavDirections {

    private final HashMap arguments = new HashMap();

    private ActionOnboardingSubstep(int index) {
      this.arguments.put("index", index);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // The constructor always stores index, so the key check passes and each call returns a new
      // Bundle holding it.
      Bundle __result = new Bundle();
      if (arguments.containsKey("index")) {
        int index;
        index = (int) arguments.get("index");
        __result.putInt("index", index);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_onboarding_substep;
    }

    public int getIndex() {
      return (int) arguments.get("index");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionOnboardingSubstep that = (ActionOnboardingSubstep) object;
      if (arguments.containsKey("index") != that.arguments.containsKey("index")) {
        return false;
      }
      if (getIndex() != that.getIndex()) {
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
      // Uses the same fields as equals, for example index 0 gives 31, then 31 * 31 plus the action
      // id.
      result = 31 * result + getIndex();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOnboardingSubstep(actionId=" + getActionId() + "){"
          + "index=" + getIndex()
          + "}";
    }
  }
}
