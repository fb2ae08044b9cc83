/*
 * Dagger provider for GroupRepository: get() resolves a GroupDao through its provider and hands it
 * to DataModule through the static method, keeping no repository itself.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.GroupDao;
import com.dalvano.android.data.GroupRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupRepositoryFactory implements Provider<GroupRepository> {
  private final Provider<GroupDao> groupDaoProvider;

  public GroupRepositoryFactory(Provider<GroupDao> groupDaoProvider) {
    this.groupDaoProvider = groupDaoProvider;
  }

  @Override
  public GroupRepository get() {
    return provideGroupRepository(groupDaoProvider.get());
  }

  public static GroupRepositoryFactory create(Provider<GroupDao> groupDaoProvider) {
    return new GroupRepositoryFactory(groupDaoProvider);
  }

  /**
   * Callable with a DAO already in hand; a null from DataModule is turned into a
   * NullPointerException.
   */
  public static GroupRepository provideGroupRepository(GroupDao groupDao) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideGroupRepository(groupDao));
  }
}
