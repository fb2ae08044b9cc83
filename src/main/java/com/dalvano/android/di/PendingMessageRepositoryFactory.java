/*
 * Dagger provider for PendingMessageRepository: get() first pulls a PendingMessageDao from its
 * provider, then passes it to DataModule through the static method. The DAO provider's scoping
 * decides whether repositories share one DAO.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.PendingMessageDao;
import com.dalvano.android.data.PendingMessageRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PendingMessageRepositoryFactory implements Provider<PendingMessageRepository> {
  private final Provider<PendingMessageDao> pendingMessageDaoProvider;

  public PendingMessageRepositoryFactory(Provider<PendingMessageDao> pendingMessageDaoProvider) {
    this.pendingMessageDaoProvider = pendingMessageDaoProvider;
  }

  @Override
  public PendingMessageRepository get() {
    return providePendingMessageRepository(pendingMessageDaoProvider.get());
  }

  public static PendingMessageRepositoryFactory create(Provider<PendingMessageDao> pendingMessageDaoProvider) {
    return new PendingMessageRepositoryFactory(pendingMessageDaoProvider);
  }

  /**
   * Static step used by get() and usable with a DAO in hand; a null result from DataModule raises
   * a NullPointerException.
   */
  public static PendingMessageRepository providePendingMessageRepository(PendingMessageDao pendingMessageDao) {
    return Preconditions.checkNotNullFromProvides(DataModule.providePendingMessageRepository(pendingMessageDao));
  }
}
