package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.ProgramStepWriter;

/**
 * Supplies ProgramStepWriter through DataModule.provideProgramStepNavigationRuleDao.
 * ProgramStepNavigationRuleRepositoryFactory takes this type, so both must change together. Each
 * get() asks appDatabaseProvider again.
 */
public final class ProgramStepNavigationRuleDaoFactory implements g.a.a<ProgramStepWriter> {
  private final g.a.a<AppDatabase> appDatabaseProvider;

  public ProgramStepNavigationRuleDaoFactory(g.a.a<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ProgramStepWriter get() {
    return provideProgramStepNavigationRuleDao(appDatabaseProvider.get());
  }

  public static ProgramStepNavigationRuleDaoFactory create(
      g.a.a<AppDatabase> appDatabaseProvider) {
    return new ProgramStepNavigationRuleDaoFactory(appDatabaseProvider);
  }

  public static ProgramStepWriter provideProgramStepNavigationRuleDao(
      AppDatabase appDatabase) {
    return e.b.b_2.c(DataModule.provideProgramStepNavigationRuleDao(appDatabase));
  }
}
