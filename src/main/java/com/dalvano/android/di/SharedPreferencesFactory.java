package com.dalvano.android.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each get() asks contextProvider again and passes the result to
 * PreferenceModule.provideSharedPreferences. That method always opens the file named by
 * AppConfig.SHARED_PREFERENCES_NAME in private mode.
 */
public final class SharedPreferencesFactory implements g.a.a<SharedPreferences> {
  private final g.a.a<Context> contextProvider;

  public SharedPreferencesFactory(g.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }

  public static SharedPreferencesFactory create(g.a.a<Context> contextProvider) {
    return new SharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    return e.b.b_2.c(PreferenceModule.provideSharedPreferences(context));
  }
}
