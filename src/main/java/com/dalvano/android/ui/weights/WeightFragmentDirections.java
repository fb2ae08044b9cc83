/*
 * Builds the navigation action that carries a weightId. The NavDirections object supplies the
 * action id and a fresh Bundle whose weightId key matches the one WeightFragmentArgs.fromBundle
 * requires. A null weightId is refused when the action is created.
 */
package com.dalvano.android.ui.weights;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalvano.android.R;

import java.util.HashMap;

public class WeightFragmentDirections {
  public static ActionJourneyWeight actionJourneyWeight(String weightId) {
    return new ActionJourneyWeight(weightId);
  }

  public static class ActionJourneyWeight implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionJourneyWeight(String weightId) {
      // Rejecting null here means getArguments never writes a null string under weightId.
      if (weightId == null) {
        throw new IllegalArgumentException("Argument \"weightId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("weightId", weightId);
    }

    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call. The containsKey guard always holds, because the
      // constructor always stores the key.
      Bundle __result = new Bundle();
      if (arguments.containsKey("weightId")) {
        String weightId = (String) arguments.get("weightId");
        __result.putString("weightId", weightId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_journey_weight;
    }

    public String getWeightId() {
      return (String) arguments.get("weightId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionJourneyWeight that = (ActionJourneyWeight) object;
      if (arguments.containsKey("weightId") != that.arguments.containsKey("weightId")) {
        return false;
      }
      if (getWeightId() != null ? !getWeightId().equals(that.getWeightId()) : that.getWeightId() != null) {
        return false;
      }
      // The action id is the same constant for every instance, so in practice only weightId
      // decides equality.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getWeightId() != null ? getWeightId().hashCode() : 0);
      // Hash = 31 × (31 + hash(weightId)) + action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionJourneyWeight(actionId=" + getActionId() + "){"
          + "weightId=" + getWeightId()
          + "}";
    }
  }
}
