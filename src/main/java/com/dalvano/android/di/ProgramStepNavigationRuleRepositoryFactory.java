package com.dalvano.android.di;

import com.dalvano.android.data.ProgramStepNavigationRuleRepository;
import com.dalvano.android.data.ProgramStepWriter;

/**
 * Takes ProgramStepWriter, the type ProgramStepNavigationRuleDaoFactory supplies. Each get() asks
 * programStepNavigationRuleDaoProvider again, and
 * DataModule.provideProgramStepNavigationRuleRepository constructs a new repository every time.
 */
public final class ProgramStepNavigationRuleRepositoryFactory implements g.a.a<ProgramStepNavigationRuleRepository> {
  private final g.a.a<ProgramStepWriter> programStepNavigationRuleDaoProvider;

  public ProgramStepNavigationRuleRepositoryFactory(
      g.a.a<ProgramStepWriter> programStepNavigationRuleDaoProvider) {
    this.programStepNavigationRuleDaoProvider = programStepNavigationRuleDaoProvider;
  }

  @Override
  public ProgramStepNavigationRuleRepository get() {
    return provideProgramStepNavigationRuleRepository(programStepNavigationRuleDaoProvider.get());
  }

  public static ProgramStepNavigationRuleRepositoryFactory create(
      g.a.a<ProgramStepWriter> programStepNavigationRuleDaoProvider) {
    return new ProgramStepNavigationRuleRepositoryFactory(programStepNavigationRuleDaoProvider);
  }

  public static ProgramStepNavigationRuleRepository provideProgramStepNavigationRuleRepository(
      ProgramStepWriter programStepNavigationRuleDao) {
    return e.b.b_2.c(DataModule.provideProgramStepNavigationRuleRepository(programStepNavigationRuleDao));
  }
}
