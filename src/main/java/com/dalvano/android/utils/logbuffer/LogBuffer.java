package com.dalvano.android.utils.logbuffer;

import java.io.OutputStream;

/**
 * This class persists a limited amount of objects and can dump them into a stream
 */
public interface LogBuffer<T> {

    /**
     * This dumps all cached object into a stream
     */
    public abstract void writeTo(OutputStream outputStream);

    /**
     * This adds log data and removes old data if necessary
     */
    public abstract void add(T data);
}
