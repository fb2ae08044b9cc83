/*
 * Exposes DataModule.provideProgramStepDao as a Provider and defers the database lookup until
 * get(). create() and the constructor produce the same thing, and the static method serves callers
 * that already hold an AppDatabase.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.ProgramStepDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds ProgramStepDao through DataModule.provideProgramStepDao, and
 * ProgramStepRepositoryFactory depends on that type. Each get() asks appDatabaseProvider again.
 */
public final class ProgramStepDaoFactory implements Provider<ProgramStepDao> {
  /**
   * Read on every get() and never at construction.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public ProgramStepDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ProgramStepDao get() {
    return provideProgramStepDao(appDatabaseProvider.get());
  }

  public static ProgramStepDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new ProgramStepDaoFactory(appDatabaseProvider);
  }

  public static ProgramStepDao provideProgramStepDao(AppDatabase appDatabase) {
    // checkNotNullFromProvides throws NullPointerException if AppDatabase hands back a null DAO.
    return Preconditions.checkNotNullFromProvides(DataModule.provideProgramStepDao(appDatabase));
  }
}
