/*
 * Shows a mixed list of search results (foods, recipes, meal plans, meal ideas and section
 * headers) in a RecyclerView, choosing each row's layout from the item's runtime class.
 * getItemViewType maps that class to a ViewType code. onCreateViewHolder inflates a section-title
 * row for Title and one shared food row for every other code, and onBindViewHolder casts the
 * holder and item back by the same code. The items list is read on every call, so whoever owns it
 * can change it and then notify the adapter. Rating icons appear only for paid subscription
 * levels, and a tap passes the row's item to the listener.
 */
package com.dalvano.android.ui.foodSearch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalvano.android.R
import com.dalvano.android.access.PaidCheck
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.decorators.food.FoodDecorator
import com.dalvano.android.decorators.food.MealIdeaDecorator
import com.dalvano.android.decorators.food.MealPlanDecorator
import com.dalvano.android.decorators.food.RecipeDecorator
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.ui.adapters.SectionViewHolder
import com.dalvano.android.utils.setOnSingleClickListener

class FoodSearchAdapter(
    private val appContext: Context,
    private val items: List<Any>,
    private val subscriptionLevel: SubscriptionLevel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taps are dropped while this is null.
     */
    var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Anything that is not one of the four decorators becomes Title and is then cast to
        // LabeledItem during binding, so only LabeledItem headers may sit in the list beside the
        // decorators.
        return when (items[position]) {
            is FoodDecorator -> ViewType.Food.value
            is RecipeDecorator -> ViewType.Recipe.value
            is MealPlanDecorator -> ViewType.MealPlan.value
            is MealIdeaDecorator -> ViewType.MealIdea.value
            else -> ViewType.Title.value
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Uses the type the holder was created for, which always matches the holder class cast
        // below.
        val type = holder.itemViewType
        if (type == ViewType.Food.value) {
            (holder as FoodViewHolder).let {
                val decorator = item as FoodDecorator
                it.bind(decorator.name, decorator.ratingIcon, decorator.smallPhotoUrl)
            }
        } else if (type == ViewType.Recipe.value) {
            (holder as FoodViewHolder).let {
                val decorator = item as RecipeDecorator
                it.bind(decorator.name, decorator.ratingIcon, decorator.smallImageUrl)
            }
        } else if (type == ViewType.MealPlan.value) {
            (holder as FoodViewHolder).let {
                val decorator = item as MealPlanDecorator
                // Meal plans and meal ideas have no rating, so passing null blanks the rating
                // image for paid users.
                it.bind(decorator.name, null, decorator.smallImageUrl)
            }
        } else if (type == ViewType.MealIdea.value) {
            (holder as FoodViewHolder).let {
                val decorator = item as MealIdeaDecorator
                it.bind(decorator.name, null, decorator.smallImageUrl)
            }
        } else if (type == ViewType.Title.value) {
            (holder as SectionViewHolder).bind(item as LabeledItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // All four decorator codes share one layout and FoodViewHolder; only Title gets a
        // different holder.
        if (viewType == ViewType.Title.value) {
            val view = inflater.inflate(R.layout.item_section_title, parent, false)
            return SectionViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_search_food, parent, false)
            return FoodViewHolder(view)
        }
    }

    /**
     * RecyclerView pools holders by these values, so each constant needs a distinct value.
     */
    private enum class ViewType(val value: Int) {
        Food(0), Recipe(1), MealPlan(2), MealIdea(3), Title(4)
    }

    private inner class FoodViewHolder(view: View): RecyclerView.ViewHolder(view), View.OnClickListener {
        private val nameView: TextView = itemView.findViewById(R.id.text_view_search_food)
        private val imageView: ImageView = itemView.findViewById(R.id.image_view_search_food)
        private val ratingView: ImageView = itemView.findViewById(R.id.image_view_search_food_rating)

        init {
            // Set once per holder; the item is looked up at tap time, so a recycled holder reports
            // the item it currently shows.
            itemView.setOnSingleClickListener(this)
        }

        fun bind(name: String?, ratingIcon: String?, smallPhotoUrl: String?) {
            nameView.text = name
            // Clearing when there is no URL stops a recycled row from keeping the previous item's
            // photo or a pending load.
            if (smallPhotoUrl != null) {
                val requestOptions = RequestOptions().fitCenter()
                Glide.with(appContext).load(smallPhotoUrl).apply(requestOptions).into(imageView)
            } else {
                Glide.with(appContext).clear(imageView)
            }
            // Checked on every bind, so rebinding rows after the subscription level changes
            // updates them.
            if (PaidCheck(subscriptionLevel).isPaid()) {
                ratingView.visibility = View.VISIBLE
                if (ratingIcon != null) {
                    // ratingIcon is a drawable resource name resolved at bind time; getIdentifier
                    // returns 0 when no drawable has that name.
                    val id = appContext.resources.getIdentifier(
                        ratingIcon,
                        "drawable",
                        appContext.packageName
                    )
                    ratingView.setImageResource(id)
                } else {
                    // Blanks the image so a recycled row does not show another item's rating.
                    ratingView.setImageDrawable(null)
                }
            } else {
                ratingView.visibility = View.GONE
            }
        }

        override fun onClick(v: View?) {
            // NO_POSITION means the holder has no current adapter position (removed, or data
            // changed and not yet laid out), so the tap is ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            listener?.onItemClick(items[adapterPosition])
        }
    }

    /**
     * Only FoodViewHolder rows call this, so the argument is always one of the four decorator
     * types, never a header.
     */
    interface OnItemClickListener {
        fun onItemClick(viewModel: Any)
    }
}
