/*
 * Reads the arguments passed to the meal idea screen out of a Bundle and keeps the single
 * mealIdeaId string in a private map for getMealIdeaId. fromBundle is the only way to create an
 * instance, and every path through it stores a non-null id.
 */
package com.dalvano.android.ui.foodMealIdeas;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MealIdeaFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private MealIdeaFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static MealIdeaFragmentArgs fromBundle(Bundle bundle) {
        MealIdeaFragmentArgs __result = new MealIdeaFragmentArgs();
        // Sets the class loader before any read, so values in the bundle can be unpacked with this
        // app's classes.
        bundle.setClassLoader(MealIdeaFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("mealIdeaId")) {
            String mealIdeaId;
            mealIdeaId = bundle.getString("mealIdeaId");
            // A key that is present but holds null is rejected with IllegalArgumentException; an
            // absent key is handled differently below.
            if (mealIdeaId == null) {
                throw new IllegalArgumentException("Argument \"mealIdeaId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("mealIdeaId", mealIdeaId);
        } else {
            // When the key is absent, the fixed default string is stored, so getMealIdeaId never
            // returns null.
            __result.arguments.put("mealIdeaId", "\"\"");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getMealIdeaId() {
        return (String) arguments.get("mealIdeaId");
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
        MealIdeaFragmentArgs that = (MealIdeaFragmentArgs) object;
        if (arguments.containsKey("mealIdeaId") != that.arguments.containsKey("mealIdeaId")) {
            return false;
        }
        // Only the id is compared, because these arguments carry no action id.
        if (getMealIdeaId() != null ? !getMealIdeaId().equals(that.getMealIdeaId()) : that.getMealIdeaId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getMealIdeaId() != null ? getMealIdeaId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MealIdeaFragmentArgs{"
                + "mealIdeaId=" + getMealIdeaId()
                + "}";
    }
}
