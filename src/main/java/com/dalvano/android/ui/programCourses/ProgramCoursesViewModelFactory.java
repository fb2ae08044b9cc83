package com.dalvano.android.ui.programCourses;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.ProgramCourseRepository;

/**
 * Builds a new ProgramCoursesViewModel on every get(). The providers are asked each time and
 * nothing is cached here.
 */
public final class ProgramCoursesViewModelFactory implements g.a.a {
  private final g.a.a<ApiService> dispatcherProvider;
  private final g.a.a<ProgramCourseRepository> programCourseRepositoryProvider;

  public ProgramCoursesViewModelFactory(g.a.a<ApiService> dispatcherProvider,
      g.a.a<ProgramCourseRepository> programCourseRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.programCourseRepositoryProvider = programCourseRepositoryProvider;
  }

  @Override
  public ProgramCoursesViewModel get() {
    // The ApiService comes from dispatcherProvider and goes first; the constructor takes
    // apiService before the repository.
    return newInstance(dispatcherProvider.get(), programCourseRepositoryProvider.get());
  }

  public static ProgramCoursesViewModelFactory create(
      g.a.a<ApiService> dispatcherProvider,
      g.a.a<ProgramCourseRepository> programCourseRepositoryProvider) {
    return new ProgramCoursesViewModelFactory(dispatcherProvider, programCourseRepositoryProvider);
  }

  /**
   * Lets callers that already hold the instances build the view model without providers.
   */
  public static ProgramCoursesViewModel newInstance(ApiService apiService,
      ProgramCourseRepository programCourseRepository) {
    return new ProgramCoursesViewModel(apiService, programCourseRepository);
  }
}
