/*
 * Supplies ProgramCourseDao to the Dagger graph: create() wraps an AppDatabase provider, and get()
 * passes its database to the static method. That method can also be called directly when a
 * database is already available.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.ProgramCourseDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of ProgramCourseDao; each get() resolves AppDatabase again and keeps nothing.
 */
public final class ProgramCourseDaoFactory implements Provider<ProgramCourseDao> {
    private final Provider<AppDatabase> provider;

    public ProgramCourseDaoFactory(Provider<AppDatabase> provider) {
        this.provider = provider;
    }

    /**
     * The database is resolved first, so a failure in its provider surfaces here before DataModule
     * runs.
     */
    @Override
    public ProgramCourseDao get() {
        return provideProgramCourseDao(provider.get());
    }

    public static ProgramCourseDaoFactory create(Provider<AppDatabase> provider) {
        return new ProgramCourseDaoFactory(provider);
    }

    /**
     * Throws NullPointerException if DataModule.provideProgramCourseDao returns null.
     */
    public static ProgramCourseDao provideProgramCourseDao(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DataModule.provideProgramCourseDao(database));
    }
}
