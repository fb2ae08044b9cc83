package com.dalvano.android.di;

import android.content.Context;

import com.dalvano.android.data.AppDatabase;

/**
 * Each get() asks contextProvider for a Context and passes it to DataModule.provideAppDatabase,
 * which delegates to AppDatabase.Companion.getInstance.
 */
public final class AppDatabaseFactory implements g.a.a<AppDatabase> {
  private final g.a.a<Context> contextProvider;

  public AppDatabaseFactory(g.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(contextProvider.get());
  }

  public static AppDatabaseFactory create(g.a.a<Context> contextProvider) {
    return new AppDatabaseFactory(contextProvider);
  }

  public static AppDatabase provideAppDatabase(Context context) {
    return e.b.b_2.c(DataModule.provideAppDatabase(context));
  }
}
