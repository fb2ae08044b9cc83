/*
 * Renders one meal plan as a single RecyclerView list made from a mixed list of decorator objects,
 * choosing a row layout from the runtime type of each element. getItemViewType maps each element's
 * class to a ViewType value. onCreateViewHolder inflates the layout and holder for that value.
 * onBindViewHolder casts both the holder and the element back and passes the element to that
 * holder's bind method. Item rows are the only clickable rows: at tap time they read their element
 * from the shared items list and pass its recipe or food to the supplied listener.
 */
package com.dalvano.android.ui.foodMealPlans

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
import com.dalvano.android.decorators.food.MealPlanCategoryDecorator
import com.dalvano.android.decorators.food.MealPlanDayDecorator
import com.dalvano.android.decorators.food.MealPlanHeaderDecorator
import com.dalvano.android.decorators.food.MealPlanItemDecorator
import com.dalvano.android.decorators.food.MealPlanTitleDecorator
import com.dalvano.android.models.Food
import com.dalvano.android.models.Recipe
import com.dalvano.android.program.state.EmptyState
import com.dalvano.android.ui.adapters.EmptyViewHolder
import com.dalvano.android.utils.setOnSingleClickListener

/**
 * Every callback indexes items directly by position, so the list order is the order on screen.
 * Because the element type is Any, only the decorator classes and EmptyState tested in
 * getItemViewType get a specific row.
 */
class MealPlanAdapter(
    private val appContext: Context,
    private val items: List<Any>,
    private val clickListener: OnMealPlanItemClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View type ids used by getItemViewType and onCreateViewHolder
    private enum class ViewType(private val value: Int) {
        /**
         * These numbers must stay distinct, because both onCreateViewHolder and onBindViewHolder
         * switch on them. Footer is never matched by its value in onCreateViewHolder; it reaches
         * the footer layout through that method's else branch.
         */
        Header(0),
        Title(1),
        Day(2),
        Category(3),
        Item(4),
        Footer(5)
        ;

        fun getValue(): Int {
            return value
        }
    }

    /**
     * Implemented by the host to react to taps on item rows. onClick calls at most one of these
     * methods per tap.
     */
    interface OnMealPlanItemClickListener {
        fun onRecipeClicked(recipe: Recipe)
        fun onFoodClicked(food: Food)
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    /**
     * An element of any other class gets -1, which onCreateViewHolder handles like Footer. Such an
     * element therefore shows the footer layout with nothing bound.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is MealPlanHeaderDecorator -> {
                return ViewType.Header.getValue()
            }
            is MealPlanTitleDecorator -> {
                return ViewType.Title.getValue()
            }
            is MealPlanDayDecorator -> {
                return ViewType.Day.getValue()
            }
            is MealPlanCategoryDecorator -> {
                return ViewType.Category.getValue()
            }
            is MealPlanItemDecorator -> {
                return ViewType.Item.getValue()
            }
            is EmptyState -> {
                return ViewType.Footer.getValue()
            }
            else -> {
                return -1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // This switches on holder.itemViewType rather than testing the element again, so each cast
        // of item depends on getItemViewType having classified the same element. Footer and
        // unknown types match no branch here, so nothing is bound for them.
        when (holder.itemViewType) {
            ViewType.Header.getValue() -> {
                val viewHolder = holder as HeaderViewHolder
                val decorator = item as MealPlanHeaderDecorator
                viewHolder.bindHeader(decorator)
            }
            ViewType.Title.getValue() -> {
                val viewHolder = holder as TitleViewHolder
                val decorator = item as MealPlanTitleDecorator
                viewHolder.bindTitle(decorator)
            }
            ViewType.Day.getValue() -> {
                val viewHolder = holder as DayViewHolder
                val decorator = item as MealPlanDayDecorator
                viewHolder.bindDay(decorator)
            }
            ViewType.Category.getValue() -> {
                val viewHolder = holder as CategoryViewHolder
                val decorator = item as MealPlanCategoryDecorator
                viewHolder.bindCategory(decorator)
            }
            ViewType.Item.getValue() -> {
                val viewHolder = holder as ItemViewHolder
                val decorator = item as MealPlanItemDecorator
                viewHolder.bindItem(decorator)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ViewType.Header.getValue() -> {
                val view = inflater.inflate(R.layout.item_meal_plan_header, parent, false)
                HeaderViewHolder(view)
            }
            ViewType.Title.getValue() -> {
                val view = inflater.inflate(R.layout.item_meal_plan_title, parent, false)
                TitleViewHolder(view)
            }
            ViewType.Day.getValue() -> {
                val view = inflater.inflate(R.layout.item_meal_plan_day, parent, false)
                DayViewHolder(view)
            }
            ViewType.Category.getValue() -> {
                val view = inflater.inflate(R.layout.item_meal_plan_category, parent, false)
                CategoryViewHolder(view)
            }
            ViewType.Item.getValue() -> {
                val view = inflater.inflate(R.layout.item_meal_plan_item, parent, false)
                ItemViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_footer, parent, false)
                EmptyViewHolder(view)
            }
        }
    }

    private inner class HeaderViewHolder internal constructor(v: View) :
            RecyclerView.ViewHolder(v) {
        private val imageView = itemView.findViewById(R.id.image_view_meal_plan_header) as ImageView

        fun bindHeader(decorator: MealPlanHeaderDecorator) {
            val imageUrl = decorator.mealPlanDecorator.largeImageUrl
            // Holders are recycled, so clearing the view when there is no URL stops the previous
            // plan's image from staying on screen.
            if (imageUrl != null) {
                val options = RequestOptions().fitCenter()
                Glide.with(appContext).load(imageUrl).apply(options).into(imageView)
            } else {
                Glide.with(appContext).clear(imageView)
            }
        }
    }

    private inner class TitleViewHolder internal constructor(v: View) :
        RecyclerView.ViewHolder(v) {
        private val categoryNameView = itemView.findViewById(R.id.text_view_meal_plan_category_name) as TextView
        private val nameView = itemView.findViewById(R.id.text_view_meal_plan_name) as TextView
        private val descriptionView = itemView.findViewById(R.id.text_view_meal_plan_description) as TextView
        private val veganIconView = itemView.findViewById(R.id.image_view_meal_plan_vegan) as ImageView

        fun bindTitle(decorator: MealPlanTitleDecorator) {
            categoryNameView.text = decorator.mealPlanDecorator.typeLabel
            nameView.text = decorator.mealPlanDecorator.name
            descriptionView.text = decorator.mealPlanDecorator.description

            // Visibility is set in both branches so that a recycled row does not keep the icon
            // from an earlier vegan plan.
            if (decorator.mealPlanDecorator.isVegan) {
                veganIconView.visibility = View.VISIBLE
            } else {
                veganIconView.visibility = View.GONE
            }
        }
    }

    private inner class DayViewHolder internal constructor(v: View) :
        RecyclerView.ViewHolder(v) {
        private val dayView = itemView.findViewById(R.id.text_view_meal_plan_day) as TextView

        fun bindDay(decorator: MealPlanDayDecorator) {
            dayView.text = decorator.day
        }
    }

    private inner class CategoryViewHolder internal constructor(v: View) :
        RecyclerView.ViewHolder(v) {
        private val categoryView = itemView.findViewById(R.id.text_view_meal_plan_category) as TextView

        fun bindCategory(decorator: MealPlanCategoryDecorator) {
            categoryView.text = decorator.mealTypeName
        }
    }

    private inner class ItemViewHolder internal constructor(v: View) :
        RecyclerView.ViewHolder(v), View.OnClickListener {
        private val imageView = itemView.findViewById(R.id.image_view_meal_plan_item) as ImageView
        private val nameView = itemView.findViewById(R.id.text_view_meal_plan_item_name) as TextView
        private val descriptionView = itemView.findViewById(R.id.text_view_meal_plan_item_description) as TextView

        init {
            // The listener is attached once per holder rather than in bindItem. The same listener
            // then serves every element the holder is later bound to, and onClick looks the
            // element up when the tap happens.
            v.setOnSingleClickListener(this)
        }

        fun bindItem(decorator: MealPlanItemDecorator) {
            nameView.text = decorator.name
            descriptionView.text = decorator.description
            // As in bindHeader, a null URL clears the recycled image instead of leaving the old
            // one.
            val imageUrl = decorator.photoUrl
            if (imageUrl != null) {
                val options = RequestOptions().fitCenter()
                Glide.with(appContext).load(imageUrl).apply(options).into(imageView)
            } else {
                Glide.with(appContext).clear(imageView)
            }
        }

        // A recipe takes precedence over a plain food item
        override fun onClick(v: View) {
            // A holder whose row was removed, or has not been laid out yet, reports NO_POSITION
            // (-1), and items[-1] would throw.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The safe cast lets the tap end silently if that position now holds a different kind
            // of element.
            val decorator = items[adapterPosition] as? MealPlanItemDecorator ?: return
            val recipe = decorator.mealPlanItem.recipe
            val food = decorator.mealPlanItem.food

            if (recipe != null) {
                clickListener.onRecipeClicked(recipe)
            } else if (food != null) {
                clickListener.onFoodClicked(food)
            }
        }
    }
}
