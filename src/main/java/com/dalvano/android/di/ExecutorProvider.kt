/*
 * Each call creates a new single-thread executor that runs its tasks in order.
 */
package com.dalvano.android.di

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ExecutorProvider {
    @JvmStatic
    fun createExecutor(): Executor = Executors.newSingleThreadExecutor()
}
