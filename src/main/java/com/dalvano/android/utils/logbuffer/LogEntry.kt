package com.dalvano.android.utils.logbuffer

import androidx.annotation.Keep
import com.google.gson.Gson
import j.e_2
import j.o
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
  class LogEntrySerializer(private val gson: Gson) : d.c.a.b_2.a<LogEntry> {
    override fun b(source: ByteArray): LogEntry =
      gson.fromJson(e_2().T(source).H0(), LogEntry::class.java)

    override fun a(value: LogEntry, outputStream: OutputStream) {
      with(o.a(o.d(outputStream))) {
        gson.run { toJson(value) }.let(this::k0)
        flush()
      }
    }
  }
}
