/*
 * Bridges AppDatabase to PostDao for injection. providePostDao passes the database to
 * DataModule.providePostDao, and checkNotNullFromProvides throws a NullPointerException if that
 * returns null. create() and the constructor are interchangeable ways to build the provider.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.PostDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of PostDao; get() asks the AppDatabase provider on every call and keeps nothing
 * itself.
 */
public final class PostDaoFactory implements Provider<PostDao> {
    private final Provider<AppDatabase> provider;

    public PostDaoFactory(Provider<AppDatabase> provider) {
        this.provider = provider;
    }

    @Override
    public PostDao get() {
        return providePostDao(provider.get());
    }

    public static PostDaoFactory create(Provider<AppDatabase> provider) {
        return new PostDaoFactory(provider);
    }

    public static PostDao providePostDao(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DataModule.providePostDao(database));
    }
}
