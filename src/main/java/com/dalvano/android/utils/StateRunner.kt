/*
 * Admits work of a Type onto the executor only while no earlier work of that Type is open. execute
 * marks the type running, and the Completion handed to the callback clears it.
 */
package com.dalvano.android.utils

import java.util.concurrent.Executor

/** Runs at most one request of each type at a time on the executor. */
class StateRunner(private val executor: Executor) {

  enum class Type { INITIAL, BEFORE, AFTER }

  interface Callback {
    fun run(completion: Completion)

    class Completion internal constructor(private val runner: StateRunner, private val type: Type) {
      fun complete() = runner.finish(type)

      @Suppress("UNUSED_PARAMETER")
      fun fail(t: Throwable) = runner.finish(type)
    }
  }

  private val running = mutableSetOf<Type>()

  fun execute(type: Type, callback: Callback): Boolean {
    synchronized(running) {
      // A Type stays blocked until its callback calls complete or fail.
      if (!running.add(type)) return false
    }
    executor.execute { callback.run(Callback.Completion(this, type)) }
    return true
  }

  private fun finish(type: Type) {
    synchronized(running) { running.remove(type) }
  }
}
