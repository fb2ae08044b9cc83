package com.dalvano.android.di;

import com.dalvano.android.data.PostRepository;
import com.dalvano.android.data.SeriesDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of PostRepository; each get() resolves a SeriesDao and builds through DataModule,
 * caching nothing.
 */
public final class RepositoryWrapperFactory implements Provider<PostRepository> {
    private final Provider<SeriesDao> provider;

    public RepositoryWrapperFactory(Provider<SeriesDao> provider) {
        this.provider = provider;
    }

    @Override
    public PostRepository get() {
        return providePostRepository(provider.get());
    }

    public static RepositoryWrapperFactory create(Provider<SeriesDao> provider) {
        return new RepositoryWrapperFactory(provider);
    }

    /**
     * A null from DataModule.providePostRepository becomes a NullPointerException here.
     */
    public static PostRepository providePostRepository(SeriesDao series) {
        return Preconditions.checkNotNullFromProvides(DataModule.providePostRepository(series));
    }
}
