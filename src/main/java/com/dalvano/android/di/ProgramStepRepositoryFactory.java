/*
 * Adapts DataModule.provideProgramStepRepository to the Provider interface and defers all work
 * until get(). The static method offers the same null-checked call to a caller that already has a
 * ProgramStepDao.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.ProgramStepDao;
import com.dalvano.android.data.ProgramStepRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes ProgramStepDao, the type ProgramStepDaoFactory supplies. Each get() asks
 * programStepDaoProvider again, and DataModule builds a new ProgramStepRepository every time.
 */
public final class ProgramStepRepositoryFactory implements Provider<ProgramStepRepository> {
  /**
   * Final and set once by the constructor; nothing is fetched from it until get().
   */
  private final Provider<ProgramStepDao> programStepDaoProvider;

  public ProgramStepRepositoryFactory(Provider<ProgramStepDao> programStepDaoProvider) {
    this.programStepDaoProvider = programStepDaoProvider;
  }

  @Override
  public ProgramStepRepository get() {
    return provideProgramStepRepository(programStepDaoProvider.get());
  }

  public static ProgramStepRepositoryFactory create(
      Provider<ProgramStepDao> programStepDaoProvider) {
    return new ProgramStepRepositoryFactory(programStepDaoProvider);
  }

  public static ProgramStepRepository provideProgramStepRepository(
      ProgramStepDao programStepDao) {
    // A null result would fail with NullPointerException before reaching the caller.
    return Preconditions.checkNotNullFromProvides(DataModule.provideProgramStepRepository(programStepDao));
  }
}
