package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.LessonDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of LessonDao; every get() resolves AppDatabase again and stores nothing.
 */
public final class UserRepositoryFactory implements Provider<LessonDao> {
    private final Provider<AppDatabase> provider;

    public UserRepositoryFactory(Provider<AppDatabase> provider) {
        this.provider = provider;
    }

    @Override
    public LessonDao get() {
        return provideUserDao(provider.get());
    }

    public static UserRepositoryFactory create(Provider<AppDatabase> provider) {
        return new UserRepositoryFactory(provider);
    }

    /**
     * Throws NullPointerException if DataModule.provideProgramLessonDao returns null.
     */
    public static LessonDao provideUserDao(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DataModule.provideProgramLessonDao(database));
    }
}
