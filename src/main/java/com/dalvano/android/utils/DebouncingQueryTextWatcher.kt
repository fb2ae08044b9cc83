/*
 * Each edit cancels the callback scheduled earlier and posts a new one 300 ms later on the main
 * thread, so only the last text in a burst of typing reaches onQuery.
 */
package com.dalvano.android.utils

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Lifecycle

/** Hands the query on once typing has paused, while the lifecycle is at least started. */
class DebouncingQueryTextWatcher(
  private val lifecycle: Lifecycle,
  private val onQuery: (String) -> Unit
) : TextWatcher {

  private val handler = Handler(Looper.getMainLooper())
  private var pending: Runnable? = null

  override fun afterTextChanged(s: Editable?) {
    pending?.let { handler.removeCallbacks(it) }
    // A null Editable is treated as an empty query.
    val query = s?.toString() ?: ""
    pending = Runnable {
      // The lifecycle is checked when the delay ends, not at the time of typing, so a query that
      // fires after the screen stops is dropped.
      if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        onQuery(query)
      }
    }.also { handler.postDelayed(it, DEBOUNCE_MILLIS) }
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

  companion object {
    private const val DEBOUNCE_MILLIS = 300L
  }
}
