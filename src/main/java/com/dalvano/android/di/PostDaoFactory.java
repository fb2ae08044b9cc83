package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.SeriesDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of SeriesDao; get() asks the AppDatabase provider on every call and keeps nothing
 * itself.
 */
public final class AppDatabaseRepositoryFactory implements Provider<SeriesDao> {
    private final Provider<AppDatabase> provider;

    public AppDatabaseRepositoryFactory(Provider<AppDatabase> provider) {
        this.provider = provider;
    }

    @Override
    public SeriesDao get() {
        return provideNutritionDao(provider.get());
    }

    public static AppDatabaseRepositoryFactory create(Provider<AppDatabase> provider) {
        return new AppDatabaseRepositoryFactory(provider);
    }

    /**
     * Throws NullPointerException if DataModule.providePostDao returns null.
     */
    public static SeriesDao provideNutritionDao(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DataModule.providePostDao(database));
    }
}
