/*
 * Exposes PreferenceModule.provideSubscriptionLevel as a Provider. Each get() takes
 * SharedPreferences from its provider and decodes the stored level anew, so this class caches
 * nothing and always yields a non-null level.
 */
package com.dalvano.android.di;

import android.content.SharedPreferences;

import com.dalvano.android.models.SubscriptionLevel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionLevelFactory implements Provider<SubscriptionLevel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SubscriptionLevelFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SubscriptionLevel get() {
    return provideSubscriptionLevel(sharedPreferencesProvider.get());
  }

  public static SubscriptionLevelFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SubscriptionLevelFactory(sharedPreferencesProvider);
  }

  public static SubscriptionLevel provideSubscriptionLevel(SharedPreferences sharedPreferences) {
    // PreferenceModule returns a SubscriptionLevel constant on every path, FREE when nothing
    // matches, so this check passes it through.
    return Preconditions.checkNotNullFromProvides(PreferenceModule.provideSubscriptionLevel(sharedPreferences));
  }
}
