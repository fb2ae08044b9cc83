/*
 * Turns a PostDao into a PostRepository for injection by taking the DAO from its provider and
 * passing it to DataModule.providePostRepository. A null repository makes checkNotNullFromProvides
 * throw a NullPointerException. The static method can also be called directly with a DAO already
 * in hand, bypassing the provider.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.PostRepository;
import com.dalvano.android.data.PostDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of PostRepository; each get() resolves a PostDao and builds through DataModule,
 * caching nothing.
 */
public final class PostRepositoryFactory implements Provider<PostRepository> {
    private final Provider<PostDao> provider;

    public PostRepositoryFactory(Provider<PostDao> provider) {
        this.provider = provider;
    }

    @Override
    public PostRepository get() {
        return providePostRepository(provider.get());
    }

    public static PostRepositoryFactory create(Provider<PostDao> provider) {
        return new PostRepositoryFactory(provider);
    }

    public static PostRepository providePostRepository(PostDao postDao) {
        return Preconditions.checkNotNullFromProvides(DataModule.providePostRepository(postDao));
    }
}
