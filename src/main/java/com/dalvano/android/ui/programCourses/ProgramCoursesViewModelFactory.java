/*
 * Supplies ProgramCoursesViewModel instances built from an ApiService provider and a
 * ProgramCourseRepository provider. get asks both providers at call time and passes the results to
 * newInstance, which calls the view model constructor. create wraps the constructor so both
 * providers can be handed over in one call.
 */
package com.dalvano.android.ui.programCourses;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.ProgramCourseRepository;

import javax.inject.Provider;

public final class ProgramCoursesViewModelFactory implements Provider<ProgramCoursesViewModel> {
  /**
   * Supplies the ApiService passed as the view model's first constructor argument.
   */
  private final Provider<ApiService> dispatcherProvider;
  private final Provider<ProgramCourseRepository> programCourseRepositoryProvider;

  public ProgramCoursesViewModelFactory(Provider<ApiService> dispatcherProvider,
      Provider<ProgramCourseRepository> programCourseRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.programCourseRepositoryProvider = programCourseRepositoryProvider;
  }

  @Override
  public ProgramCoursesViewModel get() {
    // The providers are read inside get, so each call may get new or shared dependencies,
    // depending on how the providers are scoped.
    return newInstance(dispatcherProvider.get(), programCourseRepositoryProvider.get());
  }

  public static ProgramCoursesViewModelFactory create(
      Provider<ApiService> dispatcherProvider,
      Provider<ProgramCourseRepository> programCourseRepositoryProvider) {
    return new ProgramCoursesViewModelFactory(dispatcherProvider, programCourseRepositoryProvider);
  }

  public static ProgramCoursesViewModel newInstance(ApiService apiService,
      ProgramCourseRepository programCourseRepository) {
    return new ProgramCoursesViewModel(apiService, programCourseRepository);
  }
}
