package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.CourseDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of CourseDao; each get() resolves AppDatabase again and keeps nothing.
 */
public final class SessionRepositoryFactory implements Provider<CourseDao> {
    private final Provider<AppDatabase> provider;

    public SessionRepositoryFactory(Provider<AppDatabase> provider) {
        this.provider = provider;
    }

    @Override
    public CourseDao get() {
        return provideSessionDao(provider.get());
    }

    public static SessionRepositoryFactory create(Provider<AppDatabase> provider) {
        return new SessionRepositoryFactory(provider);
    }

    /**
     * Throws NullPointerException if DataModule.provideProgramCourseDao returns null.
     */
    public static CourseDao provideSessionDao(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DataModule.provideProgramCourseDao(database));
    }
}
