/*
 * Shows a paged list of meal ideas and reports the tapped one to an optional listener.
 * PagedListAdapter supplies the items and uses diffCallback to work out changes between pages.
 * Each row shows the uppercased type label, the name and the medium image. A lock icon is shown or
 * hidden according to the subscription level the adapter was built with.
 */
package com.dalvano.android.ui.foodMealIdeas

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalvano.android.R
import com.dalvano.android.access.PaidCheck
import com.dalvano.android.decorators.food.MealIdeaDecorator
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.utils.setOnSingleClickListener
import java.util.Locale

class MealPlanAdapter(
    private val appContext: Context,
    private val subscriptionLevel: SubscriptionLevel
) : PagedListAdapter<MealIdeaDecorator, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    var listener: OnMealPlanClickListener? = null

    interface OnMealPlanClickListener {
        fun onMealPlanSelected(mealIdeaDecorator: MealIdeaDecorator)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mealIdeaDecorator = getItem(position)
        (holder as MealPlanViewHolder).bind(mealIdeaDecorator as MealIdeaDecorator)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

        return MealPlanViewHolder(inflater.inflate(R.layout.item_food_meal_item, viewGroup, false))
    }

    private inner class MealPlanViewHolder constructor(v: View) : RecyclerView.ViewHolder(v),
        View.OnClickListener {
        private val headerView: TextView = v.findViewById(R.id.text_view_meal_plan_header)
        private val titleView: TextView = v.findViewById(R.id.text_view_meal_plan_title)
        private val imageView: ImageView = v.findViewById(R.id.image_view_meal_plan)
        private val lockView: ImageView = v.findViewById(R.id.image_view_meal_plan_lock)

        init {
            v.setOnSingleClickListener(this)
        }

        fun bind(mealIdeaDecorator: MealIdeaDecorator) {
            // The type label is uppercased with the device's default locale; a null label leaves
            // the header text empty.
            headerView.text = mealIdeaDecorator.typeLabel?.uppercase(Locale.getDefault())
            titleView.text = mealIdeaDecorator.name

            // The view is cleared when there is no image URL, so a recycled row drops the previous
            // row's picture.
            if (mealIdeaDecorator.mediumImageUrl != null) {
                val options = RequestOptions()
                    .fitCenter()
                Glide.with(appContext).load(mealIdeaDecorator.mediumImageUrl).apply(options).into(imageView)
            } else {
                Glide.with(appContext).clear(imageView)
            }

            // The check uses only the adapter-wide subscriptionLevel, so every row shows the same
            // lock state; a paid level hides the lock.
            val paidCheck = PaidCheck(subscriptionLevel)

            lockView.visibility = if (paidCheck.isPaid()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        override fun onClick(view: View?) {
            val itemPosition = adapterPosition
            // NO_POSITION means the holder is no longer bound; getItem can still return null for a
            // paged placeholder, which also sends no callback.
            if (itemPosition == RecyclerView.NO_POSITION) return
            getItem(itemPosition)?.let { listener?.onMealPlanSelected(it) }
        }
    }

    companion object {
        /**
         * Rows are the same item when their ids match; a redraw is needed only when equals reports
         * that the contents differ.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<MealIdeaDecorator>() {
            override fun areItemsTheSame(
                oldItem: MealIdeaDecorator,
                newItem: MealIdeaDecorator
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: MealIdeaDecorator,
                newItem: MealIdeaDecorator
            ) = oldItem == newItem
        }
    }
}
