/*
 * Gives the two dietary preferences their lowercase, underscore-separated string forms, which
 * getDietaryPreference returns unchanged.
 */
package com.dalvano.android.models;

public enum DietaryPreference {
    NO_PREFERENCE("no_preference"),
    VEGAN("vegan");
    
    private final String dietaryPreference;

    private DietaryPreference(String dietaryPreference) {
        this.dietaryPreference = dietaryPreference;
    }

    public final String getDietaryPreference() {
        return this.dietaryPreference;
    }
}
