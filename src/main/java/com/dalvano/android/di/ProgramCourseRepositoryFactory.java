/*
 * Connects the ProgramCourseDao provider to DataModule.provideProgramCourseRepository, so
 * injection sites receive a ProgramCourseRepository. The static method takes the DAO under the
 * parameter name course and passes it on unchanged. checkNotNullFromProvides throws a
 * NullPointerException when DataModule returns null, and this factory keeps no repository between
 * calls.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.ProgramCourseDao;
import com.dalvano.android.data.ProgramCourseRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of ProgramCourseRepository; each get() resolves a ProgramCourseDao and builds a repository
 * through DataModule.
 */
public final class ProgramCourseRepositoryFactory implements Provider<ProgramCourseRepository> {
    private final Provider<ProgramCourseDao> provider;

    public ProgramCourseRepositoryFactory(Provider<ProgramCourseDao> provider) {
        this.provider = provider;
    }

    @Override
    public ProgramCourseRepository get() {
        return provideProgramCourseRepository(provider.get());
    }

    public static ProgramCourseRepositoryFactory create(Provider<ProgramCourseDao> provider) {
        return new ProgramCourseRepositoryFactory(provider);
    }

    public static ProgramCourseRepository provideProgramCourseRepository(ProgramCourseDao course) {
        return Preconditions.checkNotNullFromProvides(DataModule.provideProgramCourseRepository(course));
    }
}
