package com.dalvano.android.utils.logbuffer;

import j.f_2;
import j.o;

import java.io.OutputStream;

public final class QueueLogBuffer<T> implements LogBuffer<T> {

  private final d.c.a.b_2<T> queue;
  private final int maxSize;
  private final d.c.a.b_2.a<T> converter;

  public QueueLogBuffer(d.c.a.b_2<T> objectQueue, int maxSize, d.c.a.b_2.a<T> converter) {
    this.queue = objectQueue;
    this.maxSize = maxSize;
    this.converter = converter;
  }

  @Override
  public void writeTo(OutputStream outputStream) {
    for (T obj : this.queue) {
      this.converter.a(obj, outputStream);

      f_2 sink;
      // Flushed after each object so the newline reaches the stream before the converter writes
      // the next object straight to it.
      sink = o.a(o.d(outputStream));
      sink.k0("\n");
      sink.flush();
    }
  }

  @Override
  public void add(T data) {
    // This is how far the queue would go past maxSize after this add. For example, size 10 with
    // maxSize 10 gives 1.
    int overflow = this.queue.size() + 1 - this.maxSize;
    if (overflow >= 0) {
      this.queue.s0(overflow);
    }
    this.queue.b(data);
  }
}
