/*
 * A vertical, centred, clickable layout holding two TextViews made in code: a 28sp emoji on top
 * and the title under it. Both are exposed so callers can set their text.
 */
package com.dalvano.android.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A button made of an emoji above its title. */
open class BaseEmojiButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

  val emojiTextView: TextView? = TextView(context).apply {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
    gravity = Gravity.CENTER
  }

  val titleTextView: TextView? = TextView(context).apply {
    gravity = Gravity.CENTER
  }

  /**
   * Adding emojiTextView first is what places it above the title.
   */
  init {
    orientation = VERTICAL
    gravity = Gravity.CENTER
    isClickable = true
    addView(emojiTextView)
    addView(titleTextView)
  }
}
