/*
 * Builds the navigation actions that leave the meal idea screen: one opens a food screen and
 * carries a Food, the other opens a recipe screen and carries a recipe id. Each action keeps its
 * one argument in a private map, which the static factory methods fill after checking that the
 * value is non-null. getArguments turns the stored value into a Bundle for NavController. equals
 * and hashCode cover both the argument and the action id, so two actions with the same target and
 * the same value are equal.
 */
package com.dalvano.android.ui.foodMealIdeas;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.dalvano.android.R;
import com.dalvano.android.models.Food;

import java.io.Serializable;
import java.util.HashMap;

public class MealIdeaFoodDirections {
    public static MealIdeaFoodDirections.ActionFood actionFood(Food food) {
        return new MealIdeaFoodDirections.ActionFood(food);
    }

    public static MealIdeaFoodDirections.ActionRecipe actionRecipe(String recipeId) {
        return new MealIdeaFoodDirections.ActionRecipe(recipeId);
    }

    public static class ActionFood implements NavDirections {
        /**
         * Only the private constructor writes to this map, so the "food" entry is always present
         * and never null.
         */
        private final HashMap arguments = new HashMap();

        private ActionFood(Food food) {
            if (food == null) {
                throw new IllegalArgumentException("Argument \"food\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("food", food);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("food")) {
                Food food = (Food) arguments.get("food");
                // The test is made on the declared Food class, not on the instance, so every Food
                // takes the same branch; a null value would also take the Parcelable path.
                if (Parcelable.class.isAssignableFrom(Food.class) || food == null) {
                    __result.putParcelable("food", Parcelable.class.cast(food));
                } else if (Serializable.class.isAssignableFrom(Food.class)) {
                    __result.putSerializable("food", Serializable.class.cast(food));
                } else {
                    // If Food is neither Parcelable nor Serializable, the error comes when the
                    // Bundle is built at navigation time, not when the action is created.
                    throw new UnsupportedOperationException(Food.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The id of this action in the app resources, which NavController looks up in the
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
            MealIdeaFoodDirections.ActionFood that = (MealIdeaFoodDirections.ActionFood) object;
            // Key presence is compared before the values, so an absent entry and a stored null are
            // not treated as equal.
            if (arguments.containsKey("food") != that.arguments.containsKey("food")) {
                return false;
            }
            // The comparison is null-safe: two null foods match, but a null food and a non-null
            // food do not.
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
            // For example, a food hash of 5 and an action id of 7 give (31 + 5) * 31 + 7 = 1123.
            result = 31 * result + (getFood() != null ? getFood().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionFood(actionId=" + getActionId() + "){"
                    + "food=" + getFood()
                    + "}";
        }
    }

    public static class ActionRecipe implements NavDirections {
        /**
         * Filled only by the constructor, so "recipeId" is always present and non-null.
         */
        private final HashMap arguments = new HashMap();

        private ActionRecipe(String recipeId) {
            if (recipeId == null) {
                throw new IllegalArgumentException("Argument \"recipeId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("recipeId", recipeId);
            }
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("recipeId")) {
                // The id is a plain String, so unlike ActionFood no Parcelable or Serializable
                // check is needed.
                __result.putString("recipeId", (String) arguments.get("recipeId"));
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
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MealIdeaFoodDirections.ActionRecipe that = (MealIdeaFoodDirections.ActionRecipe) object;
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
            // The hash mixes the id and the action id in the same order that equals compares them,
            // so equal actions give equal hashes.
            result = 31 * result + (getRecipeId() != null ? getRecipeId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionRecipe(actionId=" + getActionId() + "){"
                    + "recipeId=" + getRecipeId()
                    + "}";
        }
    }
}
