/*
 * Dagger provider for PendingMessageDao: each get() requests an AppDatabase from the wrapped
 * provider and hands it to the static method, which asks DataModule for the DAO.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.PendingMessageDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PendingMessageDaoFactory implements Provider<PendingMessageDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public PendingMessageDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PendingMessageDao get() {
    return providePendingMessageDao(appDatabaseProvider.get());
  }

  public static PendingMessageDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new PendingMessageDaoFactory(appDatabaseProvider);
  }

  /**
   * Callable without a factory instance; a null from DataModule.providePendingMessageDao becomes a
   * NullPointerException.
   */
  public static PendingMessageDao providePendingMessageDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DataModule.providePendingMessageDao(appDatabase));
  }
}
