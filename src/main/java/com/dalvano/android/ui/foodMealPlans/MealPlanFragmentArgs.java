/*
 * Reads the meal plan screen's navigation argument from a Bundle into a typed value that can be
 * compared. fromBundle is the only way to get an instance. It copies "mealPlanId" into a private
 * map, or stores a fixed default literal when the key is absent, so getMealPlanId returns a
 * non-null string for every instance.
 */
package com.dalvano.android.ui.foodMealPlans;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MealPlanFragmentArgs
        implements NavArgs {
    private final HashMap arguments = new HashMap();

    private MealPlanFragmentArgs() {
    }

    public static MealPlanFragmentArgs fromBundle(Bundle bundle) {
        MealPlanFragmentArgs __result = new MealPlanFragmentArgs();
        // Set before reading so any values unparcelled from the Bundle resolve against this app's
        // classes.
        bundle.setClassLoader(MealPlanFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("mealPlanId")) {
            String mealPlanId;
            mealPlanId = bundle.getString("mealPlanId");
            // A key that is present but holds null is rejected, not replaced by the default: a
            // missing id gets the default, while a null id throws.
            if (mealPlanId == null) {
                throw new IllegalArgumentException("Argument \"mealPlanId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("mealPlanId", mealPlanId);
        } else {
            // This is the same literal MealPlansFragmentDirections writes when no id was set, so
            // both sides agree on the fallback.
            __result.arguments.put("mealPlanId", "\"\"");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getMealPlanId() {
        return (String) arguments.get("mealPlanId");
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
        MealPlanFragmentArgs that = (MealPlanFragmentArgs) object;
        if (arguments.containsKey("mealPlanId") != that.arguments.containsKey("mealPlanId")) {
            return false;
        }
        if (getMealPlanId() != null ? !getMealPlanId().equals(that.getMealPlanId()) : that.getMealPlanId() != null) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // An id hash h gives 31 + h; unlike the directions classes, no action id is mixed in.
        result = 31 * result + (getMealPlanId() != null ? getMealPlanId().hashCode() : 0);
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
        return "MealPlanFragmentArgs{"
                + "mealPlanId=" + getMealPlanId()
                + "}";
    }

}
