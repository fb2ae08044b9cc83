/*
 * Supplies ProgramCourseViewModel instances built from an ApiService provider and a
 * ProgramLessonRepository provider. get pulls a value from each provider at call time and passes
 * both to newInstance, which calls the view model constructor. create is a static alternative to
 * the public constructor.
 */
package com.dalvano.android.ui.programCourses;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.ProgramLessonRepository;

import javax.inject.Provider;

public final class ProgramCourseViewModelFactory implements Provider<ProgramCourseViewModel> {
  /**
   * Supplies the ApiService that becomes the view model's first constructor argument.
   */
  private final Provider<ApiService> dispatcherProvider;
  private final Provider<ProgramLessonRepository> programLessonRepositoryProvider;

  public ProgramCourseViewModelFactory(Provider<ApiService> dispatcherProvider,
      Provider<ProgramLessonRepository> programLessonRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.programLessonRepositoryProvider = programLessonRepositoryProvider;
  }

  @Override
  public ProgramCourseViewModel get() {
    // The providers are asked on every get call, not at construction, so each provider's scoping
    // decides whether separate view models share an ApiService or repository.
    return newInstance(dispatcherProvider.get(), programLessonRepositoryProvider.get());
  }

  public static ProgramCourseViewModelFactory create(
      Provider<ApiService> dispatcherProvider,
      Provider<ProgramLessonRepository> programLessonRepositoryProvider) {
    return new ProgramCourseViewModelFactory(dispatcherProvider, programLessonRepositoryProvider);
  }

  public static ProgramCourseViewModel newInstance(ApiService apiService,
      ProgramLessonRepository programLessonRepository) {
    return new ProgramCourseViewModel(apiService, programLessonRepository);
  }
}
