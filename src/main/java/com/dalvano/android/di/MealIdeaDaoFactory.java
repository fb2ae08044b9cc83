/*
 * Dagger provider for MealIdeaDao: each get() asks the AppDatabase provider for a database and
 * routes it through the static method to DataModule.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.MealIdeaDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MealIdeaDaoFactory implements Provider<MealIdeaDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public MealIdeaDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MealIdeaDao get() {
    return provideMealIdeaDao(appDatabaseProvider.get());
  }

  public static MealIdeaDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new MealIdeaDaoFactory(appDatabaseProvider);
  }

  /**
   * Static route used by get(); Preconditions throws a NullPointerException if
   * DataModule.provideMealIdeaDao yields null.
   */
  public static MealIdeaDao provideMealIdeaDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideMealIdeaDao(appDatabase));
  }
}
