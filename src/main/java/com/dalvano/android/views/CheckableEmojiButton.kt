/*
 * A checkable emoji button whose checked flag starts from the first styleable attribute and is
 * flipped on each click before normal click handling. Each change is copied to Checkable children
 * and reflected in the drawable state, so the selector background can show it.
 */
package com.dalvano.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.dalvano.android.R
import com.dalvano.android.ResourceStyleables

/** Emoji button that can be checked; clicking toggles its checked state. */
class CheckableEmojiButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : BaseEmojiButton(context, attrs, defStyle), Checkable {

  private var checked = false

  init {
    val ta = context.theme.obtainStyledAttributes(
        attrs, ResourceStyleables.CheckableEmojiButton, 0, 0)
    // Index 0 is the first attribute of the styleable; the current value, false, is the default
    // when the attribute is absent.
    isChecked = ta.getBoolean(0, isChecked)
    ta.recycle()
    background = ContextCompat.getDrawable(context, R.drawable.checkable_background_selector)
  }

  override fun isChecked(): Boolean = checked

  override fun onCreateDrawableState(extraSpace: Int): IntArray {
    // Reserves one extra slot so mergeDrawableStates has room for state_checked.
    val drawableState = super.onCreateDrawableState(extraSpace + 1)

    if (isChecked) {
      View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
    }

    return drawableState
  }

  override fun performClick(): Boolean {
    // Toggling first means click listeners run by super see the new state.
    toggle()
    return super.performClick()
  }

  // Propagates the checked state to checkable children.
  override fun setChecked(checked: Boolean) {
    // Skips work when the state is unchanged, so repeated sets don't refresh drawables.
    if (this.checked != checked) {
      this.checked = checked
      children.filter { it is Checkable }
          .forEach { (it as Checkable).isChecked = checked }
      refreshDrawableState()
    }
  }

  override fun toggle() {
    isChecked = !checked
  }

  companion object {
    private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
  }
}
