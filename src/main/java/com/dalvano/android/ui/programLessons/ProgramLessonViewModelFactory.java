/*
 * Builds a ProgramLessonViewModel from five javax.inject Provider instances that are kept in
 * fields. get() asks each provider for a value and passes the results to newInstance, which calls
 * the view model constructor. create is a static equivalent of the constructor. Only the providers
 * are stored, so every get() call returns a new view model built from whatever the providers hand
 * back at that moment.
 */
package com.dalvano.android.ui.programLessons;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.ProgramChoiceRepository;
import com.dalvano.android.data.ProgramLessonRepository;
import com.dalvano.android.data.ProgramStepNavigationRuleRepository;
import com.dalvano.android.data.ProgramStepRepository;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ProgramLessonViewModelFactory implements Provider<ProgramLessonViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ProgramLessonRepository> lessonRepositoryProvider;

  private final Provider<ProgramStepRepository> stepRepositoryProvider;

  private final Provider<ProgramStepNavigationRuleRepository> navigationRuleRepositoryProvider;

  private final Provider<ProgramChoiceRepository> choiceRepositoryProvider;

  // Stores the providers without calling them, so nothing is resolved here; a provider that fails
  // only does so once get() runs.
  public ProgramLessonViewModelFactory(Provider<ApiService> apiServiceProvider,
      Provider<ProgramLessonRepository> lessonRepositoryProvider,
      Provider<ProgramStepRepository> stepRepositoryProvider,
      Provider<ProgramStepNavigationRuleRepository> navigationRuleRepositoryProvider,
      Provider<ProgramChoiceRepository> choiceRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.lessonRepositoryProvider = lessonRepositoryProvider;
    this.stepRepositoryProvider = stepRepositoryProvider;
    this.navigationRuleRepositoryProvider = navigationRuleRepositoryProvider;
    this.choiceRepositoryProvider = choiceRepositoryProvider;
  }

  @Override
  public ProgramLessonViewModel get() {
    // Every provider's get() runs on each call, in constructor order. Whether two view models
    // share a repository therefore depends on those providers, not on this class.
    return newInstance(apiServiceProvider.get(), lessonRepositoryProvider.get(), stepRepositoryProvider.get(), navigationRuleRepositoryProvider.get(), choiceRepositoryProvider.get());
  }

  public static ProgramLessonViewModelFactory create(Provider<ApiService> apiServiceProvider,
      Provider<ProgramLessonRepository> lessonRepositoryProvider,
      Provider<ProgramStepRepository> stepRepositoryProvider,
      Provider<ProgramStepNavigationRuleRepository> navigationRuleRepositoryProvider,
      Provider<ProgramChoiceRepository> choiceRepositoryProvider) {
    return new ProgramLessonViewModelFactory(apiServiceProvider, lessonRepositoryProvider, stepRepositoryProvider, navigationRuleRepositoryProvider, choiceRepositoryProvider);
  }

  // Lets a caller that already holds the five dependencies build the view model directly, without
  // going through any provider.
  public static ProgramLessonViewModel newInstance(ApiService apiService,
      ProgramLessonRepository lessonRepository, ProgramStepRepository stepRepository,
      ProgramStepNavigationRuleRepository navigationRuleRepository,
      ProgramChoiceRepository choiceRepository) {
    return new ProgramLessonViewModel(apiService, lessonRepository, stepRepository, navigationRuleRepository, choiceRepository);
  }
}
