/*
 * Shows the detail screen of one meal idea as a list with four kinds of rows: a header image, a
 * title block, a footer, and one row for each meal entry. getItemViewType picks a row kind from
 * the runtime class of each element in items. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder and the element back to the pair it created. Entry rows report
 * taps through MealIdeaClickListener. A tap sends the entry's recipe if it has one, otherwise its
 * food.
 */
package com.dalvano.android.ui.foodMealIdeas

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
import com.dalvano.android.decorators.food.MealIdeaHeaderDecorator
import com.dalvano.android.decorators.food.MealIdeaItemDecorator
import com.dalvano.android.decorators.food.MealIdeaTitleDecorator
import com.dalvano.android.models.Food
import com.dalvano.android.models.Recipe
import com.dalvano.android.program.state.EmptyState
import com.dalvano.android.ui.adapters.EmptyViewHolder
import com.dalvano.android.utils.setOnSingleClickListener
import com.dalvano.android.views.FoodBadgeView

/**
 * items is read directly by position in getItemViewType, onBindViewHolder and the click handler,
 * so its order is the row order on screen; appContext is the context every Glide load and clear
 * runs against.
 */
class MealIdeaAdapter(
    private val appContext: Context,
    private val items: List<Any>,
    private val clickListener: MealIdeaClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The int values are what getItemViewType returns and what onCreateViewHolder and
     * onBindViewHolder compare against, so they must stay distinct.
     */
    private enum class ViewType(val value: Int) {
        Header(0),
        Title(1),
        MealIdeaItem(2),
        Footer(3)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An element of an unlisted class yields -1, which matches no branch in onCreateViewHolder
     * except the else branch, so it is drawn with the footer layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is MealIdeaHeaderDecorator -> ViewType.Header.value
            is MealIdeaTitleDecorator -> ViewType.Title.value
            is MealIdeaItemDecorator -> ViewType.MealIdeaItem.value
            is EmptyState -> ViewType.Footer.value
            else -> -1
        }
    }

    /**
     * The casts hold only while getItemViewType and onCreateViewHolder agree on the
     * class-to-holder mapping; footer rows and any -1 rows are created but not bound.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val viewType = viewHolder.itemViewType

        when {
            viewType == ViewType.Header.value -> {
                (viewHolder as HeaderViewHolder).bind(item as MealIdeaHeaderDecorator)
            }
            viewType == ViewType.Title.value -> {
                (viewHolder as TitleViewHolder).bind(item as MealIdeaTitleDecorator)
            }
            viewType == ViewType.MealIdeaItem.value -> {
                (viewHolder as MealIdeaItemViewHolder).bind(item as MealIdeaItemDecorator)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

        return when {
            viewType == ViewType.Header.value -> {
                HeaderViewHolder(inflater.inflate(R.layout.item_meal_plan_header, viewGroup, false))
            }
            viewType == ViewType.Title.value -> {
                TitleViewHolder(inflater.inflate(R.layout.item_meal_plan_title, viewGroup, false))
            }
            viewType == ViewType.MealIdeaItem.value -> {
                MealIdeaItemViewHolder(inflater.inflate(R.layout.item_meal_idea_item, viewGroup, false))
            }
            else -> {
                // Footer
                EmptyViewHolder(inflater.inflate(R.layout.item_footer, viewGroup, false))
            }
        }
    }

    /**
     * Shows the meal idea's medium image, scaled with fitCenter.
     */
    private inner class HeaderViewHolder constructor(v: View) : RecyclerView.ViewHolder(v) {
        private val imageView: ImageView = v.findViewById(R.id.image_view_meal_plan_header)

        fun bind(decorator: MealIdeaHeaderDecorator) {
            // The null branch clears the view so that a recycled holder does not keep showing the
            // image of the row it was bound to before.
            if (decorator.mealIdeaDecorator.mediumImageUrl != null) {
                val options = RequestOptions()
                    .fitCenter()
                Glide.with(appContext).load(decorator.mealIdeaDecorator.mediumImageUrl).apply(options).into(imageView)
            } else {
                Glide.with(appContext).clear(imageView)
            }
        }
    }

    private inner class TitleViewHolder constructor(v: View) : RecyclerView.ViewHolder(v) {
        private val categoryNameView: TextView = v.findViewById(R.id.text_view_meal_plan_category_name)
        private val nameView: TextView = v.findViewById(R.id.text_view_meal_plan_name)
        private val descriptionView: TextView = v.findViewById(R.id.text_view_meal_plan_description)
        private val isVeganContainer: ImageView = v.findViewById(R.id.image_view_meal_plan_vegan)

        /**
         * All four fields come from the shared MealIdeaDecorator that the header row also wraps.
         */
        fun bind(decorator: MealIdeaTitleDecorator) {
            categoryNameView.text = decorator.mealIdeaDecorator.typeLabel
            nameView.text = decorator.mealIdeaDecorator.name
            descriptionView.text = decorator.mealIdeaDecorator.description

            // GONE rather than INVISIBLE, so a non-vegan meal idea takes up no space for the icon.
            isVeganContainer.visibility = if (decorator.mealIdeaDecorator.isVegan) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * The whole row is the click target, registered once per holder through
     * setOnSingleClickListener rather than on every bind.
     */
    private inner class MealIdeaItemViewHolder constructor(v: View) : RecyclerView.ViewHolder(v),
        View.OnClickListener {
        private val titleView: TextView = v.findViewById(R.id.text_view_meal_idea_item_title)
        private val descriptionView: TextView = v.findViewById(R.id.text_view_meal_idea_item_description)
        private val imageView: ImageView = v.findViewById(R.id.image_view_meal_idea_item)
        private val badgeView: FoodBadgeView = v.findViewById(R.id.food_badge_view)

        init {
            v.setOnSingleClickListener(this)
        }

        fun bind(decorator: MealIdeaItemDecorator) {
            titleView.text = decorator.name
            descriptionView.text = decorator.description

            // The badge view receives the entry's badge on every bind, so a recycled row always
            // shows the badge of its current entry.
            badgeView.setBadgeDecorator(decorator.badge)

            // Read once into a local so that the null check and the load use the same value.
            val photoUrl = decorator.photoUrl
            if (photoUrl != null) {
                val options = RequestOptions()
                    .fitCenter()
                Glide.with(appContext).load(photoUrl).apply(options).into(imageView)
            } else {
                Glide.with(appContext).clear(imageView)
            }
        }

        override fun onClick(v: View?) {
            // The position is NO_POSITION while the holder is detached or its change is still
            // pending, and indexing items with it would fail.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val position = adapterPosition
            val item = items[position]
            // The type check means a tap only reaches the listener when the element at that
            // position is an entry row.
            when (item) {
                is MealIdeaItemDecorator -> {
                    val recipe = item.mealIdeaItem.recipe
                    val food = item.mealIdeaItem.food
                    // A recipe takes precedence over food; an entry with neither does not call the
                    // listener at all.
                    if (recipe != null) {
                        clickListener.onRecipeClicked(recipe)
                    } else if (food != null) {
                        clickListener.onFoodClicked(food)
                    }
                }
            }
        }
    }

    /**
     * Implemented by the screen hosting this adapter; exactly one of the two methods is called per
     * handled tap.
     */
    interface MealIdeaClickListener {
        fun onFoodClicked(food: Food)
        fun onRecipeClicked(recipe: Recipe)
    }
}
