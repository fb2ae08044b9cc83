/*
 * Adapts DataModule.provideAppDatabase to the javax.inject Provider interface, so the database is
 * built only when get() is called. The static provideAppDatabase gives the same result to a caller
 * that already holds a Context.
 */
package com.dalvano.android.di;

import android.content.Context;

import com.dalvano.android.data.AppDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks contextProvider for a Context and passes it to DataModule.provideAppDatabase,
 * which delegates to AppDatabase.Companion.getDatabase.
 */
public final class AppDatabaseFactory implements Provider<AppDatabase> {
  private final Provider<Context> contextProvider;

  public AppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(contextProvider.get());
  }

  public static AppDatabaseFactory create(Provider<Context> contextProvider) {
    return new AppDatabaseFactory(contextProvider);
  }

  public static AppDatabase provideAppDatabase(Context context) {
    // checkNotNullFromProvides throws NullPointerException on a null module result, so no null
    // database escapes.
    return Preconditions.checkNotNullFromProvides(DataModule.provideAppDatabase(context));
  }
}
