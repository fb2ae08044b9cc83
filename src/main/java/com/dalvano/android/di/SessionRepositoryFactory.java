/*
 * Supplies a SessionRepository by fetching a SessionDao from its provider on each get() and
 * passing it to DataModule.provideSessionRepository. The factory keeps no repository between
 * calls, and checkNotNullFromProvides turns a null result from DataModule into a
 * NullPointerException.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.SessionDao;
import com.dalvano.android.data.SessionRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionRepositoryFactory implements Provider<SessionRepository> {
  private final Provider<SessionDao> sessionDaoProvider;

  public SessionRepositoryFactory(Provider<SessionDao> sessionDaoProvider) {
    this.sessionDaoProvider = sessionDaoProvider;
  }

  @Override
  public SessionRepository get() {
    return provideSessionRepository(sessionDaoProvider.get());
  }

  public static SessionRepositoryFactory create(Provider<SessionDao> sessionDaoProvider) {
    return new SessionRepositoryFactory(sessionDaoProvider);
  }

  public static SessionRepository provideSessionRepository(SessionDao sessionDao) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideSessionRepository(sessionDao));
  }
}
