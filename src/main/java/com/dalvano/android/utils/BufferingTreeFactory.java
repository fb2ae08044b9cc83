/*
 * Dagger-style provider for BufferingTree. It pulls an Executor and a LogBuffer<LogEntry> from its
 * two providers and passes them to the tree's constructor. create wraps the providers, and
 * newInstance builds a tree directly from ready-made values.
 */
package com.dalvano.android.utils;

import com.dalvano.android.utils.logbuffer.LogBuffer;
import com.dalvano.android.utils.logbuffer.LogEntry;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class BufferingTreeFactory implements Provider<BufferingTree> {
    private final Provider<Executor> executorProvider;
    private final Provider<LogBuffer<LogEntry>> logBufferProvider;

    public BufferingTreeFactory(Provider<Executor> provider, Provider<LogBuffer<LogEntry>> provider2) {
        this.executorProvider = provider;
        this.logBufferProvider = provider2;
    }

    public static BufferingTreeFactory create(Provider<Executor> provider, Provider<LogBuffer<LogEntry>> provider2) {
        return new BufferingTreeFactory(provider, provider2);
    }

    public static BufferingTree newInstance(Executor executor, LogBuffer<LogEntry> logBuffer) {
        return new BufferingTree(executor, logBuffer);
    }

    @Override
    public BufferingTree get() {
        // Each call builds a new tree and queries both providers again. Whether trees share one
        // executor or buffer depends on those providers.
        return newInstance(this.executorProvider.get(), this.logBufferProvider.get());
    }
}
