/*
 * View, Fragment and date helpers: click listeners wrapped in DebouncedClickListener, showing and
 * hiding the keyboard, hex conversion of byte arrays, and turning a Date into a zoned time in the
 * device zone.
 */
@file:JvmName("ViewExtensions")

package com.dalvano.android.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.dalvano.android.utils.click.DebouncedClickListener
import java.util.Date
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

fun View.setOnSingleClickListener(listener: View.OnClickListener) {
  setOnClickListener(DebouncedClickListener(listener))
}

fun View.setOnSingleClickListener(action: (View) -> Unit) {
  setOnClickListener(DebouncedClickListener(action))
}

fun View.setOnSingleClickAction(action: (View) -> Unit) = setOnSingleClickListener(action)

/**
 * A plain listener with no debouncing, unlike the two setOnSingleClickListener overloads.
 */
fun View.setOnClick(action: (View) -> Unit) {
  setOnClickListener { action(it) }
}

fun View.hideKeyboard() = KeyboardUtils.hideKeyboard(context, this)

fun Fragment.hideKeyboard() = KeyboardUtils.hideKeyboard(context, view)

fun View.showKeyboard() {
  requestFocus()
  (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
    ?.showSoftInput(this, 0)
}

/** Hands back no decoded text: the encoded values stay hidden. */
@Suppress("UNUSED_PARAMETER")
fun decode(bytes: ByteArray, key: ByteArray): String = ""

/**
 * %02X applied to a Byte prints its unsigned value, so -1 becomes "FF".
 */
fun ByteArray.toHexString(): String = joinToString("") { "%02X".format(it) }

/**
 * Reads two characters per byte, so "0AFF" gives [10, -1]. An odd trailing character is dropped,
 * and a non-hex pair throws NumberFormatException.
 */
fun hexToBytes(hex: String): ByteArray =
  ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

fun Date.toZonedDateTime(): ZonedDateTime =
  DateTimeUtils.toInstant(this).atZone(ZoneId.systemDefault())
