/*
 * Dagger provider for ProgramStepWithChoicesAndRulesRepository. create() wraps a provider of the
 * matching DAO, and get() resolves that DAO before handing it to DataModule through the static
 * method. The factory keeps nothing between calls, so whether repositories share a DAO depends on
 * how the DAO provider is scoped.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.ProgramStepWithChoicesAndRulesDao;
import com.dalvano.android.data.ProgramStepWithChoicesAndRulesRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramStepWithChoicesAndRulesRepositoryFactory implements Provider<ProgramStepWithChoicesAndRulesRepository> {
  private final Provider<ProgramStepWithChoicesAndRulesDao> programStepWithChoicesAndRulesDaoProvider;

  public ProgramStepWithChoicesAndRulesRepositoryFactory(Provider<ProgramStepWithChoicesAndRulesDao> programStepWithChoicesAndRulesDaoProvider) {
    this.programStepWithChoicesAndRulesDaoProvider = programStepWithChoicesAndRulesDaoProvider;
  }

  /**
   * The DAO is resolved first, so a failure in its provider surfaces here before DataModule is
   * reached.
   */
  @Override
  public ProgramStepWithChoicesAndRulesRepository get() {
    return provideProgramStepWithChoicesAndRulesRepository(programStepWithChoicesAndRulesDaoProvider.get());
  }

  public static ProgramStepWithChoicesAndRulesRepositoryFactory create(Provider<ProgramStepWithChoicesAndRulesDao> programStepWithChoicesAndRulesDaoProvider) {
    return new ProgramStepWithChoicesAndRulesRepositoryFactory(programStepWithChoicesAndRulesDaoProvider);
  }

  /**
   * Callable directly with a DAO in hand; Preconditions turns a null from DataModule into a
   * NullPointerException.
   */
  public static ProgramStepWithChoicesAndRulesRepository provideProgramStepWithChoicesAndRulesRepository(ProgramStepWithChoicesAndRulesDao programStepWithChoicesAndRulesDao) {
    return Preconditions.checkNotNullFromProvides(DataModule.provideProgramStepWithChoicesAndRulesRepository(programStepWithChoicesAndRulesDao));
  }
}
