package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.ProgramItemDao;

/**
 * Binds ProgramItemDao, not ProgramStepDao, through DataModule.provideProgramStepDao, and
 * ProgramStepRepositoryFactory depends on that type. Each get() asks appDatabaseProvider again.
 */
public final class ProgramStepDaoFactory implements g.a.a<ProgramItemDao> {
  private final g.a.a<AppDatabase> appDatabaseProvider;

  public ProgramStepDaoFactory(g.a.a<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ProgramItemDao get() {
    return provideProgramStepDao(appDatabaseProvider.get());
  }

  public static ProgramStepDaoFactory create(g.a.a<AppDatabase> appDatabaseProvider) {
    return new ProgramStepDaoFactory(appDatabaseProvider);
  }

  public static ProgramItemDao provideProgramStepDao(AppDatabase appDatabase) {
    return e.b.b_2.c(DataModule.provideProgramStepDao(appDatabase));
  }
}
