/*
 * Dagger provider for SessionDao: get() takes a database from the AppDatabase provider and passes
 * it to the static method, which asks DataModule for the DAO.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.SessionDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionDaoFactory implements Provider<SessionDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public SessionDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SessionDao get() {
    return provideSessionDao(appDatabaseProvider.get());
  }

  public static SessionDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new SessionDaoFactory(appDatabaseProvider);
  }

  /**
   * Static path shared by get(); Preconditions turns a null from DataModule into a
   * NullPointerException.
   */
  public static SessionDao provideSessionDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideSessionDao(appDatabase));
  }
}
