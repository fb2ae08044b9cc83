/*
 * Supplies ProgramLessonDao to the Dagger graph: create() wraps an AppDatabase provider, and get()
 * sends its database through the static method. That method is also usable on its own with an
 * existing database.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.ProgramLessonDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of ProgramLessonDao; every get() resolves AppDatabase again and stores nothing.
 */
public final class ProgramLessonDaoFactory implements Provider<ProgramLessonDao> {
    private final Provider<AppDatabase> provider;

    public ProgramLessonDaoFactory(Provider<AppDatabase> provider) {
        this.provider = provider;
    }

    /**
     * The database is resolved first, so a failure in its provider propagates before DataModule is
     * called.
     */
    @Override
    public ProgramLessonDao get() {
        return provideProgramLessonDao(provider.get());
    }

    public static ProgramLessonDaoFactory create(Provider<AppDatabase> provider) {
        return new ProgramLessonDaoFactory(provider);
    }

    /**
     * Throws NullPointerException if DataModule.provideProgramLessonDao returns null.
     */
    public static ProgramLessonDao provideProgramLessonDao(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DataModule.provideProgramLessonDao(database));
    }
}
