/*
 * Keeps at most maxSize log entries in a tape2 ObjectQueue, evicting the oldest when it is full,
 * and writes them out one per line through the supplied converter. IO failures are raised as
 * UncheckedIOException.
 */
package com.dalvano.android.utils.logbuffer;

import com.squareup.tape2.ObjectQueue;

import okio.BufferedSink;
import okio.Okio;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public final class QueueLogBuffer<T> implements LogBuffer<T> {

  private final ObjectQueue<T> queue;
  private final int maxSize;
  private final ObjectQueue.Converter<T> converter;

  public QueueLogBuffer(ObjectQueue<T> objectQueue, int maxSize, ObjectQueue.Converter<T> converter) {
    this.queue = objectQueue;
    this.maxSize = maxSize;
    this.converter = converter;
  }

  @Override
  public void writeTo(OutputStream outputStream) {
    try {
    for (T obj : this.queue) {
      this.converter.toStream(obj, outputStream);

      BufferedSink sink;
      // A new buffered sink over the same stream writes the newline after the converter's bytes.
      // It is flushed but not closed, so the caller's stream stays open.
      sink = Okio.buffer(Okio.sink(outputStream));
      sink.writeUtf8("\n");
      sink.flush();
    }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Override
  public void add(T data) {
    // This frees room for the new entry. With maxSize 100 and 100 entries queued, overflow is 1
    // and the oldest entry goes; with 99 queued it is 0 and nothing is removed.
    int overflow = this.queue.size() + 1 - this.maxSize;
    try {
    if (overflow >= 0) {
      this.queue.remove(overflow);
    }
    this.queue.add(data);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
