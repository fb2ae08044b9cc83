/*
 * Builds the navigation actions that lead away from the food search screen. Each of the four
 * static factory methods returns a NavDirections object that pairs a fixed action id with its
 * arguments. Each action keeps its arguments in a private map keyed by argument name, and
 * getArguments copies them into a new Bundle under the same keys. The food and recipe actions take
 * a required argument when they are built. The meal idea and meal plan actions start empty and
 * take an optional id through a chainable setter. equals and hashCode compare both the arguments
 * and the action id, so actions built with equal arguments are interchangeable.
 */
package com.dalvano.android.ui.foodSearch;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.dalvano.android.R;
import com.dalvano.android.models.Food;

import java.io.Serializable;
import java.util.HashMap;

public class FoodSearchFragmentDirections {

    /**
     * A null food throws IllegalArgumentException from the constructor, so any action returned
     * here carries a food.
     */
    public static ActionFood actionFood(final Food food) {
        return new ActionFood(food);
    }

    /**
     * Returns an action with no id set. Call setMealIdeaId on the result to add one; otherwise
     * getArguments writes a default value.
     */
    public static ActionMealIdea actionMealIdea() {
        return new ActionMealIdea();
    }

    public static ActionMealPlan actionMealPlan() {
        return new ActionMealPlan();
    }

    /**
     * recipeId is required: null throws before any action is returned.
     */
    public static ActionRecipe actionRecipe(final String recipeId) {
        return new ActionRecipe(recipeId);
    }

    public static class ActionFood implements NavDirections {
        /**
         * Raw map keyed by argument name. Only the "food" entry is ever stored, and getFood and
         * getArguments cast it back to Food.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionFood(final Food food) {
            if (food == null) {
                throw new IllegalArgumentException("Argument \"food\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("food", food);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Always true after construction, because the constructor stores the key or throws.
            if (this.arguments.containsKey("food")) {
                Food food = (Food) this.arguments.get("food");
                // The branch depends on the declared class Food, not on the runtime object. If
                // Food implements Parcelable, the value goes in as a parcelable; otherwise, if it
                // implements Serializable, it goes in as a serializable; otherwise the call
                // throws. A null food would take the parcelable branch either way.
                if (Parcelable.class.isAssignableFrom(Food.class) || food == null) {
                    __outBundle.putParcelable("food", (Parcelable) Parcelable.class.cast(food));
                } else if (Serializable.class.isAssignableFrom(Food.class)) {
                    __outBundle.putSerializable("food", (Serializable) Serializable.class.cast(food));
                } else {
                    throw new UnsupportedOperationException(Food.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // The fixed resource id of this action, which the navigation component looks up in the
            // navigation graph.
            return R.id.action_food;
        }

        @SuppressWarnings("unchecked")
        public Food getFood() {
            return (Food) arguments.get("food");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionFood that = (ActionFood) object;
            // Presence of the key is compared before the value, so an action holding the key never
            // equals one without it.
            if (arguments.containsKey("food") != that.arguments.containsKey("food")) {
                return false;
            }
            // Null-safe value comparison: the values match when both are null or when Food.equals
            // agrees.
            if (getFood() != null ? !getFood().equals(that.getFood()) : that.getFood() != null) {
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
            // Example: a food hash of 7 and an action id of 100 give 31*(31*1+7)+100 = 31*38+100 =
            // 1278.
            result = 31 * result + (getFood() != null ? getFood().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Renders as ActionFood(actionId=<id>){food=<food>}, using Food's own toString.
            return "ActionFood(actionId=" + getActionId() + "){" +
                    "food=" + getFood() +
                    "}";
        }
    }

    public static class ActionMealIdea implements NavDirections {
        /**
         * Stays empty until setMealIdeaId is called, so the "mealIdeaId" key may be absent.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionMealIdea() {
        }

        @SuppressWarnings("unchecked")
        public ActionMealIdea setMealIdeaId(String mealIdeaId) {
            if (mealIdeaId == null) {
                throw new IllegalArgumentException("Argument \"mealIdeaId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mealIdeaId", mealIdeaId);
            return this;
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("mealIdeaId")) {
                String mealIdeaId = (String) this.arguments.get("mealIdeaId");
                __outBundle.putString("mealIdeaId", mealIdeaId);
            } else {
                // With no id set, a fixed default string is written instead, so the returned
                // Bundle always contains mealIdeaId. getMealIdeaId still returns null in this
                // case, because the default goes only into the Bundle.
                __outBundle.putString("mealIdeaId", "\"\"");
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_meal_idea;
        }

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
            ActionMealIdea that = (ActionMealIdea) object;
            // Two actions without an id are equal. An action with an id never equals one without,
            // because presence is checked first.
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
            // Without an id the first term is 0, so the hash is 31*31 + actionId = 961 + actionId.
            result = 31 * result + (getMealIdeaId() != null ? getMealIdeaId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMealIdea(actionId=" + getActionId() + "){" +
                    "mealIdeaId=" + getMealIdeaId() +
                    "}";
        }
    }

    public static class ActionMealPlan implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionMealPlan() {
        }

        @SuppressWarnings("unchecked")
        public ActionMealPlan setMealPlanId(String mealPlanId) {
            if (mealPlanId == null) {
                throw new IllegalArgumentException("Argument \"mealPlanId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mealPlanId", mealPlanId);
            return this;
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("mealPlanId")) {
                String mealPlanId = (String) this.arguments.get("mealPlanId");
                __outBundle.putString("mealPlanId", mealPlanId);
            } else {
                // Same default as in ActionMealIdea, so mealPlanId is always present in the
                // Bundle.
                __outBundle.putString("mealPlanId", "\"\"");
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_meal_plan;
        }

        public String getMealPlanId() {
            // Returns null until setMealPlanId has been called.
            return (String) arguments.get("mealPlanId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionMealPlan that = (ActionMealPlan) object;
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
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getMealPlanId() != null ? getMealPlanId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMealPlan(actionId=" + getActionId() + "){" +
                    "mealPlanId=" + getMealPlanId() +
                    "}";
        }
    }

    public static class ActionRecipe implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionRecipe(String recipeId) {
            if (recipeId == null) {
                throw new IllegalArgumentException("Argument \"recipeId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("recipeId", recipeId);
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Always true after construction. Unlike the meal actions, there is no default branch,
            // because the constructor guarantees the key.
            if (this.arguments.containsKey("recipeId")) {
                String recipeId = (String) this.arguments.get("recipeId");
                __outBundle.putString("recipeId", recipeId);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_recipe;
        }

        public String getRecipeId() {
            return (String) arguments.get("recipeId");
        }

        @Override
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
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getRecipeId() != null ? getRecipeId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionRecipe(actionId=" + getActionId() + "){" +
                    "recipeId=" + getRecipeId() +
                    "}";
        }
    }
}
