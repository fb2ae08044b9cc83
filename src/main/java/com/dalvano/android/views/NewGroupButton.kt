/*
 * A horizontal, clickable row with a 48dp square icon and a label, both exposed for callers to
 * fill.
 */
package com.dalvano.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A choice button made of an icon beside its label. */
class NewGroupButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

  val imageView = ImageView(context)

  val textView = TextView(context)

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
    isClickable = true
    val iconSize = (48 * resources.displayMetrics.density).toInt()
    addView(imageView, LayoutParams(iconSize, iconSize))
    // Zero width with weight 1 gives the label all the width the icon leaves, so long text wraps
    // instead of pushing past the row.
    addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
  }
}
