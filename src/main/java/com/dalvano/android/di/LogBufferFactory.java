/*
 * Supplies the LogBuffer of LogEntry records by resolving a Context and a Gson from its two
 * providers on each get() and handing both to LogQueueModule.createLogQueue. Nothing is cached
 * here, so each get() opens the queue file again. checkNotNullFromProvides rejects a null buffer
 * with a NullPointerException.
 */
package com.dalvano.android.di;

import android.content.Context;

import com.dalvano.android.utils.logbuffer.LogBuffer;
import com.dalvano.android.utils.logbuffer.LogEntry;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogBufferFactory implements Provider<LogBuffer<LogEntry>> {
    private final Provider<Context> contextProvider;

    private final Provider<Gson> gsonProvider;

    public LogBufferFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public LogBuffer<LogEntry> get() {
        // The Context is resolved before the Gson; if either provider throws, the call stops
        // before any file is opened.
        return provideLogBuffer(contextProvider.get(), gsonProvider.get());
    }

    public static LogBufferFactory create(Provider<Context> contextProvider,
                                          Provider<Gson> gsonProvider) {
        return new LogBufferFactory(contextProvider, gsonProvider);
    }

    public static LogBuffer<LogEntry> provideLogBuffer(Context context, Gson gson) {
        return Preconditions.checkNotNullFromProvides(LogQueueModule.createLogQueue(context, gson));
    }
}
