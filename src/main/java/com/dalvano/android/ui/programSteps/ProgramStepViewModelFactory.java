/*
 * Builds a ProgramStepViewModel from four javax.inject Provider instances. get() pulls one value
 * from each provider and hands them to newInstance, which calls the view model constructor. create
 * is a static equivalent of the constructor, and newInstance can also be called directly with
 * ready dependencies. Only the providers are stored, so every get() returns a new view model.
 */
package com.dalvano.android.ui.programSteps;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.ProgramLessonRepository;
import com.dalvano.android.data.ProgramStepRepository;
import com.dalvano.android.data.ProgramStepWithChoicesAndRulesRepository;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ProgramStepViewModelFactory implements Provider<ProgramStepViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ProgramLessonRepository> lessonRepositoryProvider;

  private final Provider<ProgramStepRepository> stepRepositoryProvider;

  private final Provider<ProgramStepWithChoicesAndRulesRepository> stepWithChoicesAndRulesRepositoryProvider;

  // Keeps the providers unresolved; nothing is fetched from them until get() runs.
  public ProgramStepViewModelFactory(Provider<ApiService> apiServiceProvider,
      Provider<ProgramLessonRepository> lessonRepositoryProvider,
      Provider<ProgramStepRepository> stepRepositoryProvider,
      Provider<ProgramStepWithChoicesAndRulesRepository> stepWithChoicesAndRulesRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.lessonRepositoryProvider = lessonRepositoryProvider;
    this.stepRepositoryProvider = stepRepositoryProvider;
    this.stepWithChoicesAndRulesRepositoryProvider = stepWithChoicesAndRulesRepositoryProvider;
  }

  @Override
  public ProgramStepViewModel get() {
    // All four providers are called on each get(), in constructor order. Whether repositories are
    // shared between view models is decided by what those providers return.
    return newInstance(apiServiceProvider.get(), lessonRepositoryProvider.get(), stepRepositoryProvider.get(), stepWithChoicesAndRulesRepositoryProvider.get());
  }

  public static ProgramStepViewModelFactory create(Provider<ApiService> apiServiceProvider,
      Provider<ProgramLessonRepository> lessonRepositoryProvider,
      Provider<ProgramStepRepository> stepRepositoryProvider,
      Provider<ProgramStepWithChoicesAndRulesRepository> stepWithChoicesAndRulesRepositoryProvider) {
    return new ProgramStepViewModelFactory(apiServiceProvider, lessonRepositoryProvider, stepRepositoryProvider, stepWithChoicesAndRulesRepositoryProvider);
  }

  // Builds the view model from dependencies the caller already has, without touching any provider.
  public static ProgramStepViewModel newInstance(ApiService apiService,
      ProgramLessonRepository lessonRepository, ProgramStepRepository stepRepository,
      ProgramStepWithChoicesAndRulesRepository stepWithChoicesAndRulesRepository) {
    return new ProgramStepViewModel(apiService, lessonRepository, stepRepository, stepWithChoicesAndRulesRepository);
  }
}
