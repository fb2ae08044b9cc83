/*
 * Builds navigation requests from the meal plan screen to a food screen or a recipe screen. Each
 * static method creates a NavDirections object that keeps its one required argument in a private
 * map, reports a fixed action id, and turns the argument into a Bundle on demand in getArguments.
 * Arguments are checked for null when the object is built, so every instance carries a value.
 * Equality and hashing cover both the stored argument and the action id, so two requests for the
 * same target and value compare equal.
 */
package com.dalvano.android.ui.foodMealPlans;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.dalvano.android.R;
import com.dalvano.android.models.Food;

import java.io.Serializable;
import java.util.HashMap;

public class MealPlanActionDirections {
    /**
     * A null food makes the constructor throw IllegalArgumentException, so no request is created.
     */
    public static ActionFood actionFood(Food food) {
        return new ActionFood(food);
    }

    public static ActionRecipe actionRecipe(String recipeId) {
        return new ActionRecipe(recipeId);
    }

    /**
     * Navigation request carrying one Food; the constructor is private, so instances come only
     * from actionFood.
     */
    public static class ActionFood implements NavDirections {
        /**
         * Raw map keyed by argument name; only the "food" key is written, and only once, in the
         * constructor.
         */
        private final HashMap arguments = new HashMap();

        private ActionFood(Food food) {
            if (food == null) {
                throw new IllegalArgumentException("Argument \"food\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("food", food);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The Bundle form is chosen from Food's type at runtime: a Parcelable Food goes in
            // with putParcelable, otherwise a Serializable one with putSerializable. A Food that
            // is neither makes every call throw UnsupportedOperationException. The key stays
            // "food", which the receiving screen has to read.
            if (arguments.containsKey("food")) {
                Food food = (Food) arguments.get("food");
                if (Parcelable.class.isAssignableFrom(Food.class) || food == null) {
                    __result.putParcelable("food", (Parcelable) Parcelable.class.cast(food));
                } else if (Serializable.class.isAssignableFrom(Food.class)) {
                    __result.putSerializable("food", (Serializable) Serializable.class.cast(food));
                } else {
                    throw new UnsupportedOperationException(Food.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_food;
        }

        @SuppressWarnings("unchecked")
        public Food getFood() {
            // Returns the value set in the constructor, so it is non-null for every instance built
            // by actionFood.
            return (Food) arguments.get("food");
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
            ActionFood that = (ActionFood) object;
            // Key presence is compared before the values, so a map holding the key with a null
            // value differs from one without the key.
            if (arguments.containsKey("food") != that.arguments.containsKey("food")) {
                return false;
            }
            if (getFood() != null ? !getFood().equals(that.getFood()) : that.getFood() != null) {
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
            // Mixes the value hash and the action id with multiplier 31; e.g. a food hash of 7 and
            // an action id of 100 give 31 * (31 + 7) + 100 = 1278.
            result = 31 * result + (getFood() != null ? getFood().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public String toString() {
            return "ActionFood(actionId=" + getActionId() + "){"
                    + "food=" + getFood()
                    + "}";
        }

    }

    /**
     * Request carrying a recipe id string, stored and bundled under "recipeId" with putString, so
     * no type check is needed.
     */
    public static class ActionRecipe implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Rejecting null here means getRecipeId and getArguments always see a string.
         */
        private ActionRecipe(String recipeId) {
            if (recipeId == null) {
                throw new IllegalArgumentException("Argument \"recipeId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("recipeId", recipeId);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("recipeId")) {
                String recipeId;
                recipeId = (String) arguments.get("recipeId");
                __result.putString("recipeId", recipeId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_recipe;
        }

        @SuppressWarnings("unchecked")
        public String getRecipeId() {
            return (String) arguments.get("recipeId");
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
            ActionRecipe that = (ActionRecipe) object;
            if (arguments.containsKey("recipeId") != that.arguments.containsKey("recipeId")) {
                return false;
            }
            if (getRecipeId() != null ? !getRecipeId().equals(that.getRecipeId()) : that.getRecipeId() != null) {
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
            // Same scheme as ActionFood: the recipe id hash first, then the action id.
            result = 31 * result + (getRecipeId() != null ? getRecipeId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public String toString() {
            return "ActionRecipe(actionId=" + getActionId() + "){"
                    + "recipeId=" + getRecipeId()
                    + "}";
        }

    }
}
