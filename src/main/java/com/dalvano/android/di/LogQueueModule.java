/*
 * Creates a disk-backed log buffer. It opens a tape2 QueueFile in the app's private logs
 * directory, wraps it as an ObjectQueue of LogEntry, and then wraps that in a QueueLogBuffer.
 */
package com.dalvano.android.di;

import android.content.Context;

import com.dalvano.android.utils.logbuffer.LogBuffer;
import com.dalvano.android.utils.logbuffer.LogEntry;
import com.dalvano.android.utils.logbuffer.QueueLogBuffer;
import com.google.gson.Gson;
import com.squareup.tape2.ObjectQueue;
import com.squareup.tape2.QueueFile;

import java.io.File;
import java.io.IOException;

/**
 * Creates the file-backed queue that buffers log entries.
 */
public final class LogQueueModule {

    public static final LogQueueModule INSTANCE = new LogQueueModule();

    private LogQueueModule() {
    }

    public static LogBuffer<LogEntry> createLogQueue(Context context, Gson gson) {
        // getDir creates the private directory if it is missing, so the path is valid even on
        // first launch; MODE_PRIVATE keeps the directory to this app.
        String path = context.getDir("logs", Context.MODE_PRIVATE)
                .toString() + File.separator + "exampleapp.log";
        File file = new File(path);
        QueueFile queueFile;
        try {
            // Opening or creating the file can throw IOException. It is rethrown unchecked, so the
            // provider call fails instead of returning a buffer with no storage behind it.
            queueFile = new QueueFile.Builder(file).build();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // One serializer instance goes to both the queue and the buffer, so any change to its
        // format affects both alike.
        LogEntry.LogEntrySerializer converter = new LogEntry.LogEntrySerializer(gson);
        ObjectQueue<LogEntry> objectQueue = ObjectQueue.create(queueFile, converter);
        return new QueueLogBuffer<>(objectQueue, 500, converter);
    }
}
