package com.dalvano.android.di;

import android.content.SharedPreferences;

import com.dalvano.android.models.DietaryPreference;

/**
 * Each get() rereads the stored dietary preference through
 * PreferenceModule.provideUserDietaryPreference, so the value is never held here. Unknown or
 * absent stored values come back as NO_PREFERENCE.
 */
public final class UserDietaryPreferenceFactory implements g.a.a<DietaryPreference> {
  private final g.a.a<SharedPreferences> sharedPreferencesProvider;

  public UserDietaryPreferenceFactory(g.a.a<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DietaryPreference get() {
    return provideUserDietaryPreference(sharedPreferencesProvider.get());
  }

  public static UserDietaryPreferenceFactory create(
      g.a.a<SharedPreferences> sharedPreferencesProvider) {
    return new UserDietaryPreferenceFactory(sharedPreferencesProvider);
  }

  public static DietaryPreference provideUserDietaryPreference(
      SharedPreferences sharedPreferences) {
    return e.b.b_2.c(PreferenceModule.provideUserDietaryPreference(sharedPreferences));
  }
}
