/*
 * Builds ProgramStepNavigationRuleRepository on demand. get() draws a DAO from its provider and
 * passes it to the static method, which forwards to DataModule and null-checks what comes back.
 * Construction does nothing beyond storing the provider, so creating the factory touches neither
 * the DAO nor the database.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.ProgramStepNavigationRuleRepository;
import com.dalvano.android.data.ProgramStepNavigationRuleDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes ProgramStepNavigationRuleDao, the type ProgramStepNavigationRuleDaoFactory supplies. Each get() asks
 * programStepNavigationRuleDaoProvider again, and
 * DataModule.provideProgramStepNavigationRuleRepository constructs a new repository every time.
 */
public final class ProgramStepNavigationRuleRepositoryFactory implements Provider<ProgramStepNavigationRuleRepository> {
  /**
   * The only state of the factory; it is final, so one instance always draws from the same
   * provider.
   */
  private final Provider<ProgramStepNavigationRuleDao> programStepNavigationRuleDaoProvider;

  public ProgramStepNavigationRuleRepositoryFactory(
      Provider<ProgramStepNavigationRuleDao> programStepNavigationRuleDaoProvider) {
    this.programStepNavigationRuleDaoProvider = programStepNavigationRuleDaoProvider;
  }

  @Override
  public ProgramStepNavigationRuleRepository get() {
    return provideProgramStepNavigationRuleRepository(programStepNavigationRuleDaoProvider.get());
  }

  public static ProgramStepNavigationRuleRepositoryFactory create(
      Provider<ProgramStepNavigationRuleDao> programStepNavigationRuleDaoProvider) {
    // Equivalent to the public constructor.
    return new ProgramStepNavigationRuleRepositoryFactory(programStepNavigationRuleDaoProvider);
  }

  public static ProgramStepNavigationRuleRepository provideProgramStepNavigationRuleRepository(
      ProgramStepNavigationRuleDao programStepNavigationRuleDao) {
    // checkNotNullFromProvides throws NullPointerException on a null repository.
    return Preconditions.checkNotNullFromProvides(DataModule.provideProgramStepNavigationRuleRepository(programStepNavigationRuleDao));
  }
}
