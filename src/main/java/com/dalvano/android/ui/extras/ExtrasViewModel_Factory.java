/*
 * Provider that creates a new ExtrasViewModel on every get(), asking its two providers for a
 * LogBuffer and an Executor each time. create wraps given providers in a factory, and newInstance
 * builds a model from ready values without going through providers.
 */
package com.dalvano.android.ui.extras;

import com.dalvano.android.utils.logbuffer.LogBuffer;
import com.dalvano.android.utils.logbuffer.LogEntry;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ExtrasViewModel_Factory implements Provider {
    private final Provider<LogBuffer<LogEntry>> logBufferProvider;
    private final Provider<Executor> backgroundExecutorProvider;

    public ExtrasViewModel_Factory(Provider<LogBuffer<LogEntry>> logBufferProvider, Provider<Executor> backgroundExecutorProvider) {
        super();
        this.logBufferProvider = logBufferProvider;
        this.backgroundExecutorProvider = backgroundExecutorProvider;
    }

    @Override
    public ExtrasViewModel get() {
        // Each call resolves both providers again and returns a distinct model instance.
        return ExtrasViewModel_Factory.newInstance(this.logBufferProvider.get(), this.backgroundExecutorProvider.get());
    }

    public static ExtrasViewModel_Factory create(Provider<LogBuffer<LogEntry>> logBufferProvider, Provider<Executor> backgroundExecutorProvider) {
        return new ExtrasViewModel_Factory(logBufferProvider, backgroundExecutorProvider);
    }

    public static ExtrasViewModel newInstance(LogBuffer<LogEntry> logBuffer, Executor backgroundExecutor) {
        return new ExtrasViewModel(logBuffer, backgroundExecutor);
    }
}
