/*
 * Builds the navigation action that goes from the meal ideas list to a single meal idea and
 * carries an optional mealIdeaId string. The id is set on the returned action with setMealIdeaId,
 * which returns the same action so calls can be chained. getArguments always puts an id in the
 * Bundle and uses a fixed default when none was set.
 */
package com.dalvano.android.ui.foodMealIdeas;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalvano.android.R;

import java.util.HashMap;

public class MealIdeasFragmentDirections {
    public static MealIdeasFragmentDirections.ActionMealIdea actionMealIdea() {
        return new MealIdeasFragmentDirections.ActionMealIdea();
    }

    public static class ActionMealIdea implements NavDirections {
        /**
         * Stays empty until setMealIdeaId is called, so getMealIdeaId can return null even though
         * getArguments always writes the key.
         */
        private final HashMap arguments = new HashMap();

        private ActionMealIdea() {
        }

        @SuppressWarnings("unchecked")
        public MealIdeasFragmentDirections.ActionMealIdea setMealIdeaId(String mealIdeaId) {
            // Null is rejected here, so any stored id is non-null.
            if (mealIdeaId == null) {
                throw new IllegalArgumentException("Argument \"mealIdeaId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("mealIdeaId", mealIdeaId);
                return this;
            }
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("mealIdeaId")) {
                __result.putString("mealIdeaId", (String) arguments.get("mealIdeaId"));
            } else {
                // Because the key is always written, MealIdeaFragmentArgs.fromBundle on the
                // receiving side takes its branch for a present key.
                __result.putString("mealIdeaId", "\"\"");
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_meal_idea;
        }

        @SuppressWarnings("unchecked")
        public String getMealIdeaId() {
            return (String) arguments.get("mealIdeaId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MealIdeasFragmentDirections.ActionMealIdea that = (MealIdeasFragmentDirections.ActionMealIdea) object;
            // An action with no id set is never equal to one with an id set, even before the
            // values are compared.
            if (arguments.containsKey("mealIdeaId") != that.arguments.containsKey("mealIdeaId")) {
                return false;
            }
            if (getMealIdeaId() != null ? !getMealIdeaId().equals(that.getMealIdeaId()) : that.getMealIdeaId() != null) {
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
            result = 31 * result + (getMealIdeaId() != null ? getMealIdeaId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMealIdea(actionId=" + getActionId() + "){"
                    + "mealIdeaId=" + getMealIdeaId()
                    + "}";
        }
    }
}
