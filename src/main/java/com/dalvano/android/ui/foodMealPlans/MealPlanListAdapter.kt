/*
 * Shows a paged list of meal plans. Each row has the plan's type label in upper case, its name,
 * its image, and a lock icon whose visibility depends on the subscription level passed at
 * construction. PagedListAdapter supplies rows from its current PagedList through getItem, and
 * DIFF_CALLBACK tells it which rows changed when a new list is submitted. Taps are sent through
 * the optional listener property, which is read at each tap and can therefore be set or replaced
 * at any time.
 */
package com.dalvano.android.ui.foodMealPlans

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
import com.dalvano.android.decorators.food.MealPlanDecorator
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.utils.setOnSingleClickListener
import java.util.Locale

class MealPlanListAdapter(
    appContext: Context,
    subscriptionLevel: SubscriptionLevel
) :
    PagedListAdapter<MealPlanDecorator, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    interface OnMealItemClickListener {
        fun onItemClicked(decorator: MealPlanDecorator)
    }

    /**
     * While this is null, taps on rows are ignored.
     */
    var listener: OnMealItemClickListener? = null

    private val context = appContext
    /**
     * This value is fixed for the adapter's lifetime, so the lock icons only reflect a
     * subscription change if a new adapter is created.
     */
    private val subscriptionLevel = subscriptionLevel

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem reads from the current PagedList and can trigger loading of pages around this
        // position.
        val item = getItem(position)
        val viewHolder = holder as MealViewHolder
        viewHolder.bind(item as MealPlanDecorator)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_food_meal_item, viewGroup, false)
        return MealViewHolder(view)
    }

    private inner class MealViewHolder internal constructor(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private val headerView: TextView = itemView.findViewById(R.id.text_view_meal_plan_header)
        private val titleView: TextView = itemView.findViewById(R.id.text_view_meal_plan_title)
        private val imageView: ImageView = itemView.findViewById(R.id.image_view_meal_plan)
        private val lockIconView: ImageView = itemView.findViewById(R.id.image_view_meal_plan_lock)

        init {
            v.setOnSingleClickListener(this)
        }

        fun bind(decorator: MealPlanDecorator) {
            // A null typeLabel clears the header text. Upper-casing uses the device's default
            // locale.
            headerView.text = decorator.typeLabel?.uppercase(Locale.getDefault())
            titleView.text = decorator.name
            val imageUrl = decorator.largeImageUrl
            if (imageUrl != null) {
                val options = RequestOptions().fitCenter()
                Glide.with(context).load(imageUrl).apply(options).into(imageView)
            } else {
                Glide.with(context).clear(imageView)
            }
            // The lock icon is only shown to users without a paid subscription
            if (PaidCheck(subscriptionLevel).isPaid) {
                lockIconView.visibility = View.GONE
            } else {
                lockIconView.visibility = View.VISIBLE
            }
        }

        override fun onClick(v: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // getItem returns null for a placeholder that has not loaded yet, and in that case the
            // tap is dropped.
            val decorator = getItem(adapterPosition) ?: return
            listener?.onItemClicked(decorator)
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MealPlanDecorator>() {
            override fun areItemsTheSame(
                oldItem: MealPlanDecorator,
                newItem: MealPlanDecorator
            ): Boolean {
                // Rows are matched by id alone, so a plan whose other fields change keeps its row
                // and is only rebound.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: MealPlanDecorator,
                newItem: MealPlanDecorator
            ): Boolean {
                // Uses MealPlanDecorator's equals. Items with the same id that are not equal by it
                // have their rows rebound in place.
                return oldItem == newItem
            }
        }
    }
}
