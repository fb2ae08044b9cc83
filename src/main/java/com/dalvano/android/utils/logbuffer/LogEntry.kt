/*
 * Holds one log record and lets a Tape ObjectQueue store it as UTF-8 JSON via Gson. toStream
 * writes the JSON into the queue's stream, and from parses the stored bytes back.
 */
package com.dalvano.android.utils.logbuffer

import androidx.annotation.Keep
import com.google.gson.Gson
import com.squareup.tape2.ObjectQueue
import okio.Buffer
import okio.buffer
import okio.sink
import java.io.OutputStream

@Keep
data class LogEntry(
  val timestamp: String = "",
  val tag: String = "",
  val message: String = "",
  val threadId: Int = -1,
  val level: Int = -1
) {

  /** Converts log entries to and from their JSON form. */
  class LogEntrySerializer(private val gson: Gson) : ObjectQueue.Converter<LogEntry> {
    override fun from(source: ByteArray): LogEntry =
      gson.fromJson(Buffer().write(source).readUtf8(), LogEntry::class.java)

    override fun toStream(value: LogEntry, outputStream: OutputStream) {
      with(outputStream.sink().buffer()) {
        gson.run { toJson(value) }.let(this::writeUtf8)
        // Pushes the buffered bytes into the queue's stream before returning.
        flush()
      }
    }
  }
}
