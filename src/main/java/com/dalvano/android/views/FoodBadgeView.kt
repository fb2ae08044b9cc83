/*
 * A horizontal row of two 16dp icons, the rating dot followed by a heart. setBadgeDecorator picks
 * the dot image from the decorator's rating and shows or hides each icon.
 */
package com.dalvano.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.dalvano.android.R
import com.dalvano.android.decorators.food.BadgeDecorator
import com.dalvano.android.models.ColorRating

/** Badge of a food: its colour-rating dot and, for heart-healthy foods, a heart. */
class FoodBadgeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

  private val ratingView = ImageView(context)

  private val heartView = ImageView(context)

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
    // 16dp in pixels, truncated to an Int: at density 2.75 that is 44.
    val iconSize = (16 * resources.displayMetrics.density).toInt()
    addView(ratingView, LayoutParams(iconSize, iconSize))
    addView(heartView, LayoutParams(iconSize, iconSize))
    heartView.setImageResource(R.drawable.group_icon_heart)
  }

  fun setBadgeDecorator(badgeDecorator: BadgeDecorator?) {
    // A null decorator, or a rating other than the three colours, clears the dot image.
    when (badgeDecorator?.rating) {
      ColorRating.Green -> ratingView.setImageResource(R.drawable.food_rating_green_circle)
      ColorRating.Yellow -> ratingView.setImageResource(R.drawable.food_rating_yellow_circle)
      ColorRating.Red -> ratingView.setImageResource(R.drawable.food_rating_red_circle)
      else -> ratingView.setImageDrawable(null)
    }
    // Visibility follows hasRating rather than the rating value, and a null decorator hides both
    // icons.
    ratingView.visibility = if (badgeDecorator?.hasRating() == true) VISIBLE else GONE
    heartView.visibility = if (badgeDecorator?.isHeartHealthy == true) VISIBLE else GONE
  }
}
