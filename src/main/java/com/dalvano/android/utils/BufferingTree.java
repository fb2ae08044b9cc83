/*
 * A Timber tree that keeps info, warning, error and assert messages in a LogBuffer instead of
 * printing them. Each accepted call is handed to the executor, which builds a LogEntry with the
 * tag, message, calling thread id and priority, then adds it to the buffer. Entries enter the
 * buffer in the order the executor runs the tasks.
 */
package com.dalvano.android.utils;

import android.os.Process;

import com.dalvano.android.utils.logbuffer.LogBuffer;
import com.dalvano.android.utils.logbuffer.LogEntry;

import java.util.concurrent.Executor;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import timber.log.Timber;

public final class BufferingTree extends Timber.Tree {
    private final Executor executor;
    private final LogBuffer<LogEntry> logBuffer;

    public BufferingTree(Executor executor, LogBuffer<LogEntry> logBuffer) {
        this.executor = executor;
        this.logBuffer = logBuffer;
    }

    @Override // timber.log.Timber.Tree
    protected boolean isLoggable(String tag, int priority) {
        // Android priority values are VERBOSE 2, DEBUG 3, INFO 4, WARN 5, ERROR 6 and ASSERT 7, so
        // only INFO and above count as loggable.
        return priority >= 4;
    }

    @Override // timber.log.Timber.Tree
    protected void log(final int priority, final String tag, final String message, Throwable t) {
        // Verbose and debug messages are not buffered
        if (priority == 2 || priority == 3) {
            return;
        }
        // The thread id is read here on the logging thread, because calling Process.myTid inside
        // run would return the executor's thread.
        final int myTid = Process.myTid();
        this.executor.execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                LogBuffer<LogEntry> logBuffer;
                logBuffer = BufferingTree.this.logBuffer;
                // The timestamp is taken when the executor runs the task, not when log was called,
                // so a busy executor can make times lag behind the call.
                String timestamp = ZonedDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME);
                String entryTag = tag;
                // A null tag is stored as an empty string, so a LogEntry always gets a non-null
                // tag.
                if (entryTag == null) {
                    entryTag = "";
                }
                logBuffer.add(new LogEntry(timestamp, entryTag, message, myTid, priority));
            }
        });
    }
}
