/*
 * Exposes PreferenceModule.provideUserDietaryPreference as a Provider. Each get() draws
 * SharedPreferences and decodes the stored preference again, keeping no copy between calls.
 */
package com.dalvano.android.di;

import android.content.SharedPreferences;

import com.dalvano.android.models.DietaryPreference;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDietaryPreferenceFactory implements Provider<DietaryPreference> {
  /**
   * Final and only read in get(), so the factory always decodes from whatever this provider
   * returns.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserDietaryPreferenceFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DietaryPreference get() {
    return provideUserDietaryPreference(sharedPreferencesProvider.get());
  }

  public static UserDietaryPreferenceFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserDietaryPreferenceFactory(sharedPreferencesProvider);
  }

  public static DietaryPreference provideUserDietaryPreference(
      SharedPreferences sharedPreferences) {
    // Every path in PreferenceModule returns a constant, NO_PREFERENCE when nothing matches, so
    // this check passes it through.
    return Preconditions.checkNotNullFromProvides(PreferenceModule.provideUserDietaryPreference(sharedPreferences));
  }
}
