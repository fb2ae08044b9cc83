/*
 * Makes ProgramStepNavigationRuleDao available lazily. The constructor only stores the database
 * provider; get() draws a database and runs it through the static method, which calls DataModule
 * and rejects a null result.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.ProgramStepNavigationRuleDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ProgramStepNavigationRuleDao through DataModule.provideProgramStepNavigationRuleDao.
 * ProgramStepNavigationRuleRepositoryFactory takes this type, so both must change together. Each
 * get() asks appDatabaseProvider again.
 */
public final class ProgramStepNavigationRuleDaoFactory implements Provider<ProgramStepNavigationRuleDao> {
  /**
   * Asked once per get(), possibly many times over the factory's life; this class keeps none of
   * its answers.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public ProgramStepNavigationRuleDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ProgramStepNavigationRuleDao get() {
    return provideProgramStepNavigationRuleDao(appDatabaseProvider.get());
  }

  public static ProgramStepNavigationRuleDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new ProgramStepNavigationRuleDaoFactory(appDatabaseProvider);
  }

  public static ProgramStepNavigationRuleDao provideProgramStepNavigationRuleDao(
      AppDatabase appDatabase) {
    // A null DAO raises NullPointerException here rather than being handed on.
    return Preconditions.checkNotNullFromProvides(DataModule.provideProgramStepNavigationRuleDao(appDatabase));
  }
}
