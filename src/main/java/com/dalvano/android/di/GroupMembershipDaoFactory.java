/*
 * Dagger provider for GroupMembershipDao: each get() requests an AppDatabase from its provider and
 * routes it through the static method to DataModule, holding no DAO between calls.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.GroupMembershipDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupMembershipDaoFactory implements Provider<GroupMembershipDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public GroupMembershipDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public GroupMembershipDao get() {
    return provideGroupMembershipDao(appDatabaseProvider.get());
  }

  public static GroupMembershipDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new GroupMembershipDaoFactory(appDatabaseProvider);
  }

  /**
   * Also callable directly with an existing database; Preconditions rejects a null from DataModule
   * with a NullPointerException.
   */
  public static GroupMembershipDao provideGroupMembershipDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideGroupMembershipDao(appDatabase));
  }
}
