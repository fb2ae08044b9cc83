/*
 * Shows a food's details as a RecyclerView list built from a flat, mixed list of decorator
 * objects. getItemViewType picks a view type from each item's class, onCreateViewHolder inflates
 * the layout for that type, and onBindViewHolder casts the holder and item back to the matching
 * pair and calls that holder's bind. This adapter only reads items, so the list's order and
 * contents decide what appears.
 */
package com.dalvano.android.ui.food

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalvano.android.R
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.decorators.food.FoodDecoratorUtils
import com.dalvano.android.decorators.food.FoodItemHeaderDecorator
import com.dalvano.android.decorators.food.FoodItemTitleDecorator
import com.dalvano.android.decorators.food.TitledAmount
import com.dalvano.android.decorators.food.FoodRowDecorator
import com.dalvano.android.ui.adapters.EmptyViewHolder
import com.dalvano.android.ui.adapters.SectionViewHolder
import com.dalvano.android.views.FoodBadgeView

class FoodAdapter(
    private val appContext: Context,
    private val items: List<Any>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These integers are the view types handed to RecyclerView. They must stay distinct, because
     * one number chooses both the layout in onCreateViewHolder and the bind branch in
     * onBindViewHolder.
     */
    private enum class ViewType(val value: Int) {
        Header(0),
        Title(1),
        Footer(2),
        SectionTitle(3),
        Row(4),
        NutritionalDetail(5),
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Checks run top to bottom, so an item that matches more than one type gets the first match.
     * Any other class maps to -1, which onCreateViewHolder sends to its else branch and
     * onBindViewHolder leaves unbound.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is FoodItemHeaderDecorator -> ViewType.Header.value
            is FoodItemTitleDecorator -> ViewType.Title.value
            is FoodDecoratorUtils -> ViewType.Footer.value
            is LabeledItem -> ViewType.SectionTitle.value
            is FoodRowDecorator -> ViewType.Row.value
            is TitledAmount -> ViewType.NutritionalDetail.value
            else -> -1
        }
    }

    /**
     * The casts rely on getItemViewType having returned this type for the same position. Footer
     * has no branch, so the footer layout is shown exactly as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder.itemViewType) {
            ViewType.Header.value -> (holder as HeaderViewHolder).bind(item as FoodItemHeaderDecorator)
            ViewType.Title.value -> (holder as TitleViewHolder).bind(item as FoodItemTitleDecorator)
            ViewType.SectionTitle.value -> (holder as SectionViewHolder).bind(item as LabeledItem)
            ViewType.Row.value -> (holder as RowViewHolder).bind(item as FoodRowDecorator)
            ViewType.NutritionalDetail.value -> (holder as NutritionalDetailViewHolder).bind(item as TitledAmount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Row (4) has no branch of its own and is built by the else case, along with any unknown
        // type such as -1.
        return when (viewType) {
            ViewType.Header.value -> HeaderViewHolder(
                inflater.inflate(
                    R.layout.item_food_item_header,
                    parent,
                    false
                )
            )
            ViewType.Title.value -> TitleViewHolder(
                inflater.inflate(
                    R.layout.item_food_item_title,
                    parent,
                    false
                )
            )
            ViewType.Footer.value -> {
                EmptyViewHolder(
                    inflater.inflate(
                        R.layout.item_footer,
                        parent,
                        false
                    )
                )
            }
            ViewType.SectionTitle.value -> {
                SectionViewHolder(inflater.inflate(R.layout.item_section_title, parent, false))
            }
            ViewType.NutritionalDetail.value -> {
                NutritionalDetailViewHolder(
                    inflater.inflate(R.layout.item_food_nutritional_detail, parent, false)
                )
            }
            else -> RowViewHolder(
                inflater.inflate(
                    R.layout.item_row_icon,
                    parent,
                    false
                )
            )
        }
    }

    private inner class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val imageView: ImageView = itemView.findViewById(R.id.image_view_food_item_header)
        private val badgeView: FoodBadgeView = itemView.findViewById(R.id.food_badge_view)

        fun bind(item: FoodItemHeaderDecorator) {
            val imageUrl = item.foodDecorator.imageUrl
            if (imageUrl != null) {
                // fitCenter scales the image to fit inside the view while keeping its aspect
                // ratio.
                val requestOptions = RequestOptions().fitCenter()

                Glide.with(appContext)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(imageView)
            } else {
                // Clearing means a recycled holder neither keeps the previous food's image nor
                // receives that image's still-pending load.
                Glide.with(appContext)
                    .clear(imageView)
            }

            badgeView.setBadgeDecorator(item.foodDecorator.badgeDecorator)
        }
    }

    private inner class TitleViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val nameView: TextView = itemView.findViewById(R.id.text_view_food_item_name)
        private val detailView: TextView = itemView.findViewById(R.id.text_view_food_item_detail)
        private val descriptionView: TextView =
            itemView.findViewById(R.id.text_view_food_item_description)

        fun bind(item: FoodItemTitleDecorator) {
            nameView.text = item.foodDecorator.name

            // Each optional text is hidden when null or blank and made visible again otherwise,
            // because a recycled holder may still have the view hidden by an earlier item.
            if (item.foodDecorator.detail.isNullOrBlank()) {
                detailView.visibility = View.GONE
            } else {
                detailView.text = item.foodDecorator.detail
                detailView.visibility = View.VISIBLE
            }

            if (item.foodDecorator.description.isNullOrBlank()) {
                descriptionView.visibility = View.GONE
            } else {
                descriptionView.text = item.foodDecorator.description
                descriptionView.visibility = View.VISIBLE
            }
        }
    }

    private inner class RowViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val titleView: TextView = itemView.findViewById(R.id.text_view_row_title)
        private val iconView: ImageView = itemView.findViewById(R.id.image_view_row_icon)

        fun bind(item: FoodRowDecorator) {
            titleView.text = item.title

            // The icon is given as a resource name and resolved at runtime
            val unitDrawableId = appContext.resources.getIdentifier(item.icon.removePrefix("@"), null, appContext.packageName)
            // The lookup above passes no default type, so the name must include it:
            // "@drawable/ic_x" becomes "drawable/ic_x" and is resolved in the app's own package.
            val drawable = ContextCompat.getDrawable(appContext, unitDrawableId)
            iconView.setImageDrawable(drawable)
        }
    }

    private inner class NutritionalDetailViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val titleView: TextView = itemView.findViewById(R.id.text_view_food_nutritional_detail_title)
        private val amountView: TextView = itemView.findViewById(R.id.text_view_food_nutritional_detail_amount)

        fun bind(item: TitledAmount) {
            titleView.text = item.title
            amountView.text = item.amount
        }
    }
}
