/*
 * Opens the app's private SharedPreferences file and decodes two stored strings into enum
 * constants. When the key is absent or holds text matching no constant name, each decoder falls
 * back to a default. SharedPreferencesFactory wraps the file lookup, and SubscriptionLevelFactory
 * and UserDietaryPreferenceFactory wrap the two decoders. The decoders only read the store.
 */
package com.dalvano.android.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvano.android.models.DietaryPreference;
import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.utils.AppConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * Module for SharedPreferences dependencies
 */
public final class PreferenceModule {
    public static final PreferenceModule INSTANCE = new PreferenceModule();

    private PreferenceModule() {}

    public static final SharedPreferences provideSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file to this app. Android hands back one shared object per file
        // name, so repeated calls see the same data.
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConfig.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    public static final SubscriptionLevel provideSubscriptionLevel(SharedPreferences sharedPreferences) {
        // Matching upper-cases only the stored text: "free" or "Free" become "FREE" and select
        // FREE, and a missing key reads as "free".
        String string = sharedPreferences.getString("KTUserSubscriptionLevel", "free");
        String upperCase = string == null ? null : string.toUpperCase();
        if (upperCase == null) {
            upperCase = "FREE";
        }
        // A stored value matching no level falls back to FREE
        for (SubscriptionLevel subscriptionLevel : SubscriptionLevel.values()) {
            if (Intrinsics.areEqual(subscriptionLevel.name(), upperCase)) {
                return subscriptionLevel == null ? SubscriptionLevel.FREE : subscriptionLevel;
            }
        }
        return SubscriptionLevel.FREE;
    }

    public static final DietaryPreference provideUserDietaryPreference(SharedPreferences sharedPreferences) {
        // Same scheme as the subscription level: a missing key reads "no_preference", which
        // upper-cases to "NO_PREFERENCE" and selects that constant by name.
        String string = sharedPreferences.getString("KTUserDietaryPreference", "no_preference");
        String upperCase = string == null ? null : string.toUpperCase();
        if (upperCase == null) {
            upperCase = "NO_PREFERENCE";
        }
        // A stored value matching no preference falls back to NO_PREFERENCE
        for (DietaryPreference dietaryPreference : DietaryPreference.values()) {
            if (Intrinsics.areEqual(dietaryPreference.name(), upperCase)) {
                return dietaryPreference == null ? DietaryPreference.NO_PREFERENCE : dietaryPreference;
            }
        }
        return DietaryPreference.NO_PREFERENCE;
    }
}
