package com.dalvano.android.ui.programCourses;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.ProgramLessonRepository;

/**
 * Builds a new ProgramCourseViewModel on every get(). The providers are asked each time and
 * nothing is cached here.
 */
public final class ProgramCourseViewModelFactory implements g.a.a {
  private final g.a.a<ApiService> dispatcherProvider;
  private final g.a.a<ProgramLessonRepository> programLessonRepositoryProvider;

  public ProgramCourseViewModelFactory(g.a.a<ApiService> dispatcherProvider,
      g.a.a<ProgramLessonRepository> programLessonRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.programLessonRepositoryProvider = programLessonRepositoryProvider;
  }

  @Override
  public ProgramCourseViewModel get() {
    // The ApiService comes from dispatcherProvider and goes first; the constructor takes
    // apiService before the repository.
    return newInstance(dispatcherProvider.get(), programLessonRepositoryProvider.get());
  }

  public static ProgramCourseViewModelFactory create(
      g.a.a<ApiService> dispatcherProvider,
      g.a.a<ProgramLessonRepository> programLessonRepositoryProvider) {
    return new ProgramCourseViewModelFactory(dispatcherProvider, programLessonRepositoryProvider);
  }

  /**
   * Lets callers that already hold the instances build the view model without providers.
   */
  public static ProgramCourseViewModel newInstance(ApiService apiService,
      ProgramLessonRepository programLessonRepository) {
    return new ProgramCourseViewModel(apiService, programLessonRepository);
  }
}
