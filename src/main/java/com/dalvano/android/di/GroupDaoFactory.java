/*
 * Dagger provider for GroupDao: get() takes an AppDatabase from the wrapped provider and hands it
 * to the static method, which asks DataModule for the DAO.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.GroupDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupDaoFactory implements Provider<GroupDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public GroupDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public GroupDao get() {
    return provideGroupDao(appDatabaseProvider.get());
  }

  public static GroupDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new GroupDaoFactory(appDatabaseProvider);
  }

  /**
   * Static route shared by get(); a null from DataModule.provideGroupDao surfaces as a
   * NullPointerException.
   */
  public static GroupDao provideGroupDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideGroupDao(appDatabase));
  }
}
