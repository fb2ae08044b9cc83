package com.dalvano.android.di;

import android.content.SharedPreferences;

import com.dalvano.android.models.SubscriptionLevel;

/**
 * The level is read from preferences on every get() rather than held here. A stored value that
 * matches no SubscriptionLevel name after upper-casing comes back as FREE.
 */
public final class SubscriptionLevelFactory implements g.a.a<SubscriptionLevel> {
  private final g.a.a<SharedPreferences> sharedPreferencesProvider;

  public SubscriptionLevelFactory(g.a.a<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SubscriptionLevel get() {
    return provideSubscriptionLevel(sharedPreferencesProvider.get());
  }

  public static SubscriptionLevelFactory create(
      g.a.a<SharedPreferences> sharedPreferencesProvider) {
    return new SubscriptionLevelFactory(sharedPreferencesProvider);
  }

  public static SubscriptionLevel provideSubscriptionLevel(SharedPreferences sharedPreferences) {
    return e.b.b_2.c(PreferenceModule.provideSubscriptionLevel(sharedPreferences));
  }
}
