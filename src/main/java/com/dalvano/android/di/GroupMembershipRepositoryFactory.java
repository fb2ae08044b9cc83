/*
 * Dagger provider for GroupMembershipRepository: get() first resolves a GroupMembershipDao from
 * its provider, then passes it to DataModule through the static method. Which DAO instance is used
 * depends on how that provider is scoped.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.GroupMembershipDao;
import com.dalvano.android.data.GroupMembershipRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupMembershipRepositoryFactory implements Provider<GroupMembershipRepository> {
  private final Provider<GroupMembershipDao> groupMembershipDaoProvider;

  public GroupMembershipRepositoryFactory(Provider<GroupMembershipDao> groupMembershipDaoProvider) {
    this.groupMembershipDaoProvider = groupMembershipDaoProvider;
  }

  @Override
  public GroupMembershipRepository get() {
    return provideGroupMembershipRepository(groupMembershipDaoProvider.get());
  }

  public static GroupMembershipRepositoryFactory create(Provider<GroupMembershipDao> groupMembershipDaoProvider) {
    return new GroupMembershipRepositoryFactory(groupMembershipDaoProvider);
  }

  /**
   * Static step shared by get(); a null returned by DataModule.provideGroupMembershipRepository
   * becomes a NullPointerException here.
   */
  public static GroupMembershipRepository provideGroupMembershipRepository(GroupMembershipDao groupMembershipDao) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideGroupMembershipRepository(groupMembershipDao));
  }
}
