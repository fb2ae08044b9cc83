package com.dalvano.android.di;

import com.dalvano.android.data.LessonDao;
import com.dalvano.android.data.ProgramLessonRepository;

/**
 * Builds ProgramLessonRepository from a LessonDao. Nothing is kept between calls: each get() asks
 * programLessonDaoProvider again, and DataModule constructs a new repository each time.
 */
public final class ProgramLessonRepositoryFactory implements g.a.a<ProgramLessonRepository> {
  private final g.a.a<LessonDao> programLessonDaoProvider;

  public ProgramLessonRepositoryFactory(g.a.a<LessonDao> programLessonDaoProvider) {
    this.programLessonDaoProvider = programLessonDaoProvider;
  }

  @Override
  public ProgramLessonRepository get() {
    return provideProgramLessonRepository(programLessonDaoProvider.get());
  }

  public static ProgramLessonRepositoryFactory create(
      g.a.a<LessonDao> programLessonDaoProvider) {
    return new ProgramLessonRepositoryFactory(programLessonDaoProvider);
  }

  public static ProgramLessonRepository provideProgramLessonRepository(LessonDao programLessonDao) {
    return e.b.b_2.c(DataModule.provideProgramLessonRepository(programLessonDao));
  }
}
