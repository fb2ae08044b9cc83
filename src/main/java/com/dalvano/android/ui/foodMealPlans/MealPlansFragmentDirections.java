/*
 * Builds the navigation request from the meal plan list to a single meal plan. actionMealPlan
 * returns a request with no id set. setMealPlanId stores the id and returns the same object for
 * chaining. getArguments writes the id to a Bundle under "mealPlanId", or a fixed default literal
 * when no id was set.
 */
package com.dalvano.android.ui.foodMealPlans;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalvano.android.R;

import java.util.HashMap;

public class MealPlansFragmentDirections {
    public static ActionMealPlan actionMealPlan() {
        return new ActionMealPlan();
    }

    public static class ActionMealPlan implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionMealPlan() {
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The key is written in both branches, so the receiving screen always finds a non-null
            // string under it.
            if (arguments.containsKey("mealPlanId")) {
                String mealPlanId;
                mealPlanId = (String) arguments.get("mealPlanId");
                __result.putString("mealPlanId", mealPlanId);
            } else {
                __result.putString("mealPlanId", "\"\"");
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_meal_plan;
        }

        @SuppressWarnings("unchecked")
        public String getMealPlanId() {
            // Returns null until setMealPlanId is called, even though getArguments then writes the
            // default.
            return (String) arguments.get("mealPlanId");
        }

        @SuppressWarnings("unchecked")
        public ActionMealPlan setMealPlanId(String value) {
            // Rejecting null keeps a null string out of the Bundle, which
            // MealPlanFragmentArgs.fromBundle would reject with IllegalArgumentException.
            if (value == null) {
                throw new IllegalArgumentException("Argument \"mealPlanId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mealPlanId", value);
            return this;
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
            ActionMealPlan that = (ActionMealPlan) object;
            // An unset request and one set to the default literal differ here, even though both
            // produce the same Bundle.
            if (arguments.containsKey("mealPlanId") != that.arguments.containsKey("mealPlanId")) {
                return false;
            }
            if (getMealPlanId() != null ? !getMealPlanId().equals(that.getMealPlanId()) : that.getMealPlanId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int hashCode() {
            int result = 1;
            // An id hash h and action id a give 31 * (31 + h) + a.
            result = 31 * result + (getMealPlanId() != null ? getMealPlanId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public String toString() {
            return "ActionMealPlan(actionId=" + getActionId() + "){"
                    + "mealPlanId=" + getMealPlanId()
                    + "}";
        }

    }
}
