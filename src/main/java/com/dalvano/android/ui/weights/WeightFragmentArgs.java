/*
 * Parses the required weightId navigation argument from a Bundle into a map-backed holder with
 * value equality. The constructor is private, so fromBundle is the only way to obtain an instance.
 */
package com.dalvano.android.ui.weights;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class WeightFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private WeightFragmentArgs() {
    }

    public static WeightFragmentArgs fromBundle(Bundle bundle) {
        WeightFragmentArgs __result = new WeightFragmentArgs();
        bundle.setClassLoader(WeightFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("weightId")) {
            String weightId;
            weightId = bundle.getString("weightId");
            // Both failure cases throw IllegalArgumentException: a key that is present with a null
            // value, and an absent key. Unlike the web template arguments, weightId has no
            // default.
            if (weightId == null) {
                throw new IllegalArgumentException("Argument \"weightId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("weightId", weightId);
        } else {
            throw new IllegalArgumentException("Required argument \"weightId\" is missing and does not have an android:defaultValue");
        }
        return __result;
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
        WeightFragmentArgs that = (WeightFragmentArgs) object;
        // For instances from fromBundle the key is always present, so this check always passes and
        // equality rests on the weightId string alone.
        if (arguments.containsKey("weightId") != that.arguments.containsKey("weightId")) {
            return false;
        }
        if (getWeightId() != null ? !getWeightId().equals(that.getWeightId()) : that.getWeightId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getWeightId() != null ? getWeightId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WeightFragmentArgs{"
                + "weightId=" + getWeightId()
                + "}";
    }
}
