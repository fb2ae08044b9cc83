/*
 * Wraps a value that getContentIfNotHandled returns once; the first call marks it handled, and
 * later calls return null.
 */
package com.dalvano.android.data

open class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
