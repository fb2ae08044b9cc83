/*
 * Exposes DataModule.provideProgramLessonRepository as a Provider, so the repository is built only
 * when get() runs. The static method lets a caller that already holds the DAO skip the provider,
 * with the same null check applied.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.ProgramLessonDao;
import com.dalvano.android.data.ProgramLessonRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds ProgramLessonRepository from a ProgramLessonDao. Nothing is kept between calls: each get() asks
 * programLessonDaoProvider again, and DataModule constructs a new repository each time.
 */
public final class ProgramLessonRepositoryFactory implements Provider<ProgramLessonRepository> {
  /**
   * Stored as given by the constructor and read once per get().
   */
  private final Provider<ProgramLessonDao> programLessonDaoProvider;

  public ProgramLessonRepositoryFactory(Provider<ProgramLessonDao> programLessonDaoProvider) {
    this.programLessonDaoProvider = programLessonDaoProvider;
  }

  @Override
  public ProgramLessonRepository get() {
    return provideProgramLessonRepository(programLessonDaoProvider.get());
  }

  public static ProgramLessonRepositoryFactory create(
      Provider<ProgramLessonDao> programLessonDaoProvider) {
    return new ProgramLessonRepositoryFactory(programLessonDaoProvider);
  }

  public static ProgramLessonRepository provideProgramLessonRepository(ProgramLessonDao programLessonDao) {
    // A null from DataModule surfaces as NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(DataModule.provideProgramLessonRepository(programLessonDao));
  }
}
