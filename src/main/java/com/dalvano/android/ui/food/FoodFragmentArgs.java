/*
 * Navigation arguments holding one required, non-null Food under the key "food". fromBundle
 * validates the Bundle and fills a private map, and equals, hashCode and toString all derive from
 * that single value.
 */
package com.dalvano.android.ui.food;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.dalvano.android.models.Food;

import java.io.Serializable;
import java.util.HashMap;

public class FoodFragmentArgs implements NavArgs {
    /**
     * Keyed only by "food"; the private constructor leaves it empty, so fromBundle is the only
     * shown way to fill it.
     */
    private final HashMap arguments;

    private FoodFragmentArgs() {
        super();
        this.arguments = new HashMap();
    }

    public static FoodFragmentArgs fromBundle(Bundle bundle) {
        FoodFragmentArgs args = new FoodFragmentArgs();
        // The Bundle needs this class's loader to rebuild a Food from parcelled data.
        bundle.setClassLoader(FoodFragmentArgs.class.getClassLoader());
        // Missing and null values are rejected separately: an absent key and a key mapped to null
        // each throw IllegalArgumentException.
        if (!bundle.containsKey("food")) {
            throw new IllegalArgumentException("Required argument \"food\" is missing and does not have an android:defaultValue");
        }
        // Food must be Parcelable or Serializable to travel in a Bundle; otherwise this throws
        // before any value is read.
        if (!Parcelable.class.isAssignableFrom(Food.class) && !Serializable.class.isAssignableFrom(Food.class)) {
            throw new UnsupportedOperationException(Food.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        Food food = (Food) bundle.get("food");
        if (food == null) {
            throw new IllegalArgumentException("Argument \"food\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("food", food);
        return args;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && FoodFragmentArgs.class == other.getClass()) {
            FoodFragmentArgs that = (FoodFragmentArgs) other;
            // Two args differ if only one holds the "food" key, even when getFood returns null for
            // both.
            if (this.arguments.containsKey("food") != that.arguments.containsKey("food")) {
                return false;
            }
            if (this.getFood() != null ? !this.getFood().equals(that.getFood()) : that.getFood() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public Food getFood() {
        return (Food) this.arguments.get("food");
    }

    @Override
    public int hashCode() {
        // The hash is 31 plus the food's hash, or 31 when food is null; a food with hash 5 gives
        // 36.
        int foodHash = 0;
        int base = 31;
        if (this.getFood() != null) {
            foodHash = this.getFood().hashCode();
        }

        return base + foodHash;
    }

    @Override
    public String toString() {
        return "FoodFragmentArgs{food=" + this.getFood() + "}";
    }
}
