package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.ProgramStepDao;

/**
 * Supplies the ProgramStepDao type, unlike ProgramStepDaoFactory, which supplies ProgramItemDao.
 * Each get() asks appDatabaseProvider again and calls
 * DataModule.provideProgramStepWithChoicesAndRulesDao.
 */
public final class ProgramStepWithChoicesAndRulesDaoFactory implements g.a.a<ProgramStepDao> {
  private final g.a.a<AppDatabase> appDatabaseProvider;

  public ProgramStepWithChoicesAndRulesDaoFactory(g.a.a<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ProgramStepDao get() {
    return provideProgramStepWithChoicesAndRulesDao(appDatabaseProvider.get());
  }

  public static ProgramStepWithChoicesAndRulesDaoFactory create(
      g.a.a<AppDatabase> appDatabaseProvider) {
    return new ProgramStepWithChoicesAndRulesDaoFactory(appDatabaseProvider);
  }

  public static ProgramStepDao provideProgramStepWithChoicesAndRulesDao(
      AppDatabase appDatabase) {
    return e.b.b_2.c(DataModule.provideProgramStepWithChoicesAndRulesDao(appDatabase));
  }
}
