/*
 * Makes the DAO available lazily to a dependency graph. The constructor only stores the database
 * provider, and the static method gives callers that already hold an AppDatabase the same
 * null-checked lookup.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.ProgramStepWithChoicesAndRulesDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ProgramStepWithChoicesAndRulesDao type. Each get() asks appDatabaseProvider again and calls
 * DataModule.provideProgramStepWithChoicesAndRulesDao.
 */
public final class ProgramStepWithChoicesAndRulesDaoFactory implements Provider<ProgramStepWithChoicesAndRulesDao> {
  /**
   * Final and read only inside get(), so one factory always draws from the same provider.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public ProgramStepWithChoicesAndRulesDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ProgramStepWithChoicesAndRulesDao get() {
    return provideProgramStepWithChoicesAndRulesDao(appDatabaseProvider.get());
  }

  public static ProgramStepWithChoicesAndRulesDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new ProgramStepWithChoicesAndRulesDaoFactory(appDatabaseProvider);
  }

  public static ProgramStepWithChoicesAndRulesDao provideProgramStepWithChoicesAndRulesDao(
      AppDatabase appDatabase) {
    // checkNotNullFromProvides throws NullPointerException if the DAO comes back null.
    return Preconditions.checkNotNullFromProvides(DataModule.provideProgramStepWithChoicesAndRulesDao(appDatabase));
  }
}
