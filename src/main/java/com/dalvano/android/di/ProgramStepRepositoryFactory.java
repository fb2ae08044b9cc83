package com.dalvano.android.di;

import com.dalvano.android.data.ProgramItemDao;
import com.dalvano.android.data.ProgramStepRepository;

/**
 * Takes ProgramItemDao, the type ProgramStepDaoFactory supplies. Each get() asks
 * programStepDaoProvider again, and DataModule builds a new ProgramStepRepository every time.
 */
public final class ProgramStepRepositoryFactory implements g.a.a<ProgramStepRepository> {
  private final g.a.a<ProgramItemDao> programStepDaoProvider;

  public ProgramStepRepositoryFactory(g.a.a<ProgramItemDao> programStepDaoProvider) {
    this.programStepDaoProvider = programStepDaoProvider;
  }

  @Override
  public ProgramStepRepository get() {
    return provideProgramStepRepository(programStepDaoProvider.get());
  }

  public static ProgramStepRepositoryFactory create(
      g.a.a<ProgramItemDao> programStepDaoProvider) {
    return new ProgramStepRepositoryFactory(programStepDaoProvider);
  }

  public static ProgramStepRepository provideProgramStepRepository(
      ProgramItemDao programStepDao) {
    return e.b.b_2.c(DataModule.provideProgramStepRepository(programStepDao));
  }
}
