/*
 * Builds the navigation request for the onboarding-step action, which carries one int index.
 * actionOnboardingStep wraps the index in an ActionOnboardingStep. A NavController reads that
 * object through getActionId and getArguments, and the index travels under the key "index", the
 * key that OnboardingStepFragmentArgs.fromBundle looks up.
 */
package com.dalvano.android.ui.onboarding;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalvano.android.R;

import java.util.HashMap;

public class OnboardingStepDirections {

  public static ActionOnboardingStep actionOnboardingStep(int index) {
    return new ActionOnboardingStep(index);
  }

  public static class ActionOnboardingStep implements NavDirections {

    /**
     * Raw map keyed by argument name; the private constructor is the only writer and always stores
     * "index", so the int casts below get a value.
     */
    private final HashMap arguments = new HashMap();

    private ActionOnboardingStep(int index) {
      this.arguments.put("index", index);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on each call, so a caller that changes the returned Bundle leaves
      // this object unchanged.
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
      return R.id.action_onboarding_step;
    }

    public int getIndex() {
      return (int) arguments.get("index");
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
      ActionOnboardingStep that = (ActionOnboardingStep) object;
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
      int __result = 1;
      // Hashes the same two fields that equals compares, for example index 2 gives 31 * 1 + 2 =
      // 33, then 33 * 31 plus the action id.
      __result = 31 * __result + getIndex();
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "ActionOnboardingStep(actionId=" + getActionId() + "){"
          + "index=" + getIndex()
          + "}";
    }
  }
}
