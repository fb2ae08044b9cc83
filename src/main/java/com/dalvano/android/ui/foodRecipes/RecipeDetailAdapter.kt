package com.dalvano.android.ui.foodRecipes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalvano.android.R
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.program.state.EmptyState
import com.dalvano.android.decorators.food.RecipeHeaderDecorator
import com.dalvano.android.decorators.food.RecipeIngredientsDecorator
import com.dalvano.android.decorators.food.RecipeInstructionsDecorator
import com.dalvano.android.decorators.food.RecipeNutritionalInformationDecorator
import com.dalvano.android.decorators.food.RecipeTitleDecorator
import com.dalvano.android.ui.adapters.EmptyViewHolder
import com.dalvano.android.ui.adapters.SectionViewHolder
import com.dalvano.android.views.FoodBadgeView
import java.util.Locale

/**
 * Renders one recipe as a list of mixed decorator items. Each item's class picks its row type, so
 * the order of `items` is the on-screen order of rows. An item of any other class gets view type
 * -1 and is shown as a footer row.
 */
class RecipeDetailAdapter(appContext: Context, private val items: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These ints are the RecyclerView view types. getItemViewType, onCreateViewHolder and
     * onBindViewHolder all match on `value`, so every value must stay distinct.
     */
    private enum class RecipeViewType(val value: Int) {
        Header(0),
        Title(1),
        NutritionalInformation(2),
        SectionTitle(3),
        Ingredients(4),
        Instructions(5),
        Footer(6)
    }

    private val context: Context

    init {
        this.context = appContext
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Maps an item to its row type by class. Footer is used only for EmptyState; anything
     * unrecognised returns -1.
     */
    override fun getItemViewType(position: Int): Int {
        // Set the `item` to the current value of the list at the given `position`
        val item = items.get(position)

        // Return our enum value based on the item's `type`
        when (item) {
            is RecipeHeaderDecorator -> return RecipeViewType.Header.value
            is RecipeTitleDecorator -> return RecipeViewType.Title.value
            is RecipeNutritionalInformationDecorator -> return RecipeViewType.NutritionalInformation.value
            is LabeledItem -> return RecipeViewType.SectionTitle.value
            is RecipeIngredientsDecorator -> return RecipeViewType.Ingredients.value
            is RecipeInstructionsDecorator -> return RecipeViewType.Instructions.value
            is EmptyState -> return RecipeViewType.Footer.value
            else -> return -1
        }
    }

    /**
     * Each cast assumes the holder was built for the same class that getItemViewType mapped the
     * item to. A mismatch throws ClassCastException. Footer and -1 rows have no branch here, so
     * they keep their inflated layout unchanged.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Set the `item` to the current value of the list at the given `position`
        val item = items.get(position)

        // Bind the holder according to its view type
        when (viewHolder.itemViewType) {
            RecipeViewType.Header.value -> {
                // Set the viewHolder to our subclasses viewholder and bind it with the item
                val headerViewHolder = viewHolder as RecipeHeaderViewHolder
                headerViewHolder.bind(item as RecipeHeaderDecorator)
            }

            RecipeViewType.Title.value -> {
                // Set the viewHolder to our subclasses viewholder and bind it with the item
                val titleViewHolder = viewHolder as RecipeTitleViewHolder
                titleViewHolder.bind(item as RecipeTitleDecorator)
            }

            RecipeViewType.NutritionalInformation.value -> {
                // Set the viewHolder to our subclasses viewholder and bind it with the item
                val numbersViewHolder = viewHolder as RecipeNutritionViewHolder
                numbersViewHolder.bind(item as RecipeNutritionalInformationDecorator)
            }

            RecipeViewType.SectionTitle.value -> {
                // Set the viewHolder to our subclasses viewholder and bind it with the item
                val sectionTitleViewHolder = viewHolder as SectionViewHolder
                sectionTitleViewHolder.bind(item as LabeledItem)
            }

            RecipeViewType.Ingredients.value -> {
                // Set the viewHolder to our subclasses viewholder and bind it with the item
                val ingredientsViewHolder = viewHolder as RecipeIngredientsViewHolder
                ingredientsViewHolder.bind(item as RecipeIngredientsDecorator)
            }

            RecipeViewType.Instructions.value -> {
                // Set the viewHolder to our subclasses viewholder and bind it with the item
                val instructionsViewHolder = viewHolder as RecipeInstructionsViewHolder
                instructionsViewHolder.bind(item as RecipeInstructionsDecorator)
            }
        }
    }

    /**
     * The else branch covers both Footer and the -1 type, so an unrecognised item never crashes
     * creation; it gets the footer layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Set up viewHolder as non-nullable
        val viewHolder: RecyclerView.ViewHolder

        // Create the inflater and the view
        val inflater = LayoutInflater.from(viewGroup.context)
        var view: View

        // Return our enum value by viewType
        when (viewType) {
            RecipeViewType.Header.value -> {
                // Set the view as our cell layout, creating it using the inflater layout inflate method
                // Set our viewHolder to RecipeHeaderViewHolder with the created view
                view = inflater.inflate(R.layout.item_recipe_header, viewGroup, false)
                viewHolder = RecipeHeaderViewHolder(view)
            }

            RecipeViewType.Title.value -> {
                // Set the view as our cell layout, creating it using the inflater layout inflate method
                // Set our viewHolder to RecipeTitleViewHolder with the created view
                view = inflater.inflate(R.layout.item_recipe_title, viewGroup, false)
                viewHolder = RecipeTitleViewHolder(view)
            }

            RecipeViewType.NutritionalInformation.value -> {
                // Set the view as our cell layout, creating it using the inflater layout inflate method
                // Set our viewHolder to RecipeNutritionViewHolder with the created view
                view = inflater.inflate(R.layout.item_recipe_nutritional_information, viewGroup, false)
                viewHolder = RecipeNutritionViewHolder(view)
            }

            RecipeViewType.SectionTitle.value -> {
                // Set the view as our cell layout, creating it using the inflater layout inflate method
                // Set our viewHolder to SectionViewHolder with the created view
                view = inflater.inflate(R.layout.item_section_title, viewGroup, false)
                viewHolder = SectionViewHolder(view)
            }

            RecipeViewType.Ingredients.value -> {
                // Set the view as our cell layout, creating it using the inflater layout inflate method
                // Set our viewHolder to RecipeIngredientsViewHolder with the created view
                view = inflater.inflate(R.layout.item_recipe_ingredients, viewGroup, false)
                viewHolder = RecipeIngredientsViewHolder(view)
            }

            RecipeViewType.Instructions.value -> {
                // Set the view as our cell layout, creating it using the inflater layout inflate method
                // Set our viewHolder to RecipeInstructionsViewHolder with the created view
                view = inflater.inflate(R.layout.item_recipe_instructions, viewGroup, false)
                viewHolder = RecipeInstructionsViewHolder(view)
            }

            else -> {
                // Set the view as our cell layout, creating it using the inflater layout inflate method
                // Set our viewHolder to EmptyViewHolder with the created view
                view = inflater.inflate(R.layout.item_footer, viewGroup, false)
                viewHolder = EmptyViewHolder(view)
            }
        }

        // Return the viewHolder
        return viewHolder
    }

    /**
     * Inner so Glide can use the adapter's context.
     */
    private inner class RecipeHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val headerImage: ImageView = itemView.findViewById(R.id.image_view_recipe_header)
        private val badgeView: FoodBadgeView = itemView.findViewById(R.id.food_badge_view)

        fun bind(decorator: RecipeHeaderDecorator) {
            // With no large image URL, the view is cleared. This stops a recycled holder from
            // showing an earlier recipe's image or receiving its late-finishing load.
            decorator.recipeDecorator.largeImageUrl?.let {
                // Set the request options for the header image
                val options = RequestOptions().fitCenter()

                // Load the header image into the ImageView using Glide
                Glide.with(context)
                    .load(it)
                    .apply(options)
                    .into(headerImage)
            } ?: Glide.with(context).clear(headerImage)

            // Set on every bind, because holders are reused across rows.
            badgeView.setBadgeDecorator(decorator.recipeDecorator.healthRating)
        }
    }

    /**
     * The meta row and the vegan icon are set in both branches, so a reused holder never keeps
     * another recipe's visibility.
     */
    private class RecipeTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val categoryNameView: TextView = itemView.findViewById(R.id.text_view_recipe_category_name)
        private val nameView: TextView = itemView.findViewById(R.id.text_view_recipe_name)
        private val metaView: LinearLayoutCompat = itemView.findViewById(R.id.meta_view_recipe)
        private val prepTimeMetaView: LinearLayoutCompat = itemView.findViewById(R.id.meta_view_recipe_prep_time)
        private val prepTimeView: TextView = itemView.findViewById(R.id.text_view_recipe_prep_time)
        private val cookTimeMetaView: LinearLayoutCompat = itemView.findViewById(R.id.meta_view_recipe_cook_time)
        private val cookTimeView: TextView = itemView.findViewById(R.id.text_view_recipe_cook_time)
        private val yieldMetaView: LinearLayoutCompat = itemView.findViewById(R.id.meta_view_recipe_yield)
        private val yieldView: TextView = itemView.findViewById(R.id.text_view_recipe_yield)
        private val descriptionView: TextView = itemView.findViewById(R.id.text_view_recipe_description)
        private val veganView: ImageView = itemView.findViewById(R.id.image_view_recipe_vegan)

        fun bind(viewModel: RecipeTitleDecorator) {
            // A null category leaves the text empty. Upper-casing follows the device's default
            // locale.
            categoryNameView.text = viewModel.recipeDecorator.categoryName?.uppercase(Locale.getDefault())
            nameView.text = viewModel.recipeDecorator.name

            // Prep time, cook time and yield are shown only for items of type "recipe". For other
            // types the whole meta row is hidden, and the child rows keep whatever visibility they
            // last had.
            if (viewModel.recipeDecorator.itemType == "recipe") {
                metaView.visibility = View.VISIBLE

                // Prep time
                viewModel.recipeDecorator.formatPrepTime()?.let {
                    prepTimeMetaView.visibility = View.VISIBLE
                    prepTimeView.text = it
                } ?: run {
                    prepTimeMetaView.visibility = View.GONE
                }

                // Cook time
                viewModel.recipeDecorator.formatCookTime()?.let {
                    cookTimeMetaView.visibility = View.VISIBLE
                    cookTimeView.text = it
                } ?: run {
                    cookTimeMetaView.visibility = View.GONE
                }

                // Yield
                viewModel.recipeDecorator.yield?.let {
                    yieldMetaView.visibility = View.VISIBLE
                    yieldView.text = it
                } ?: run {
                    yieldMetaView.visibility = View.GONE
                }
            } else {
                metaView.visibility = View.GONE
            }

            if (viewModel.recipeDecorator.isVegan) {
                veganView.visibility = View.VISIBLE
            } else {
                veganView.visibility = View.GONE
            }

            descriptionView.text = viewModel.recipeDecorator.description
        }
    }

    private inner class RecipeNutritionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val caloriesView: TextView = itemView.findViewById(R.id.text_view_recipe_calories)
        private val netCarbsView: TextView = itemView.findViewById(R.id.text_view_recipe_net_carbs)
        private val fatView: TextView = itemView.findViewById(R.id.text_view_recipe_fat)
        private val proteinView: TextView = itemView.findViewById(R.id.text_view_recipe_protein)

        fun bind(decorator: RecipeNutritionalInformationDecorator) {
            // Calories are shown as given, while the other three values go through their format
            // methods.
            caloriesView.text = decorator.recipeDecorator.calories
            netCarbsView.text = decorator.recipeDecorator.formatNetCarbs()
            fatView.text = decorator.recipeDecorator.formatTotalFat()
            proteinView.text = decorator.recipeDecorator.formatProtein()
        }
    }

    private class RecipeIngredientsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val ingredientsView: TextView = itemView.findViewById(R.id.text_view_recipe_ingredients)

        fun bind(decorator: RecipeIngredientsDecorator) {
            ingredientsView.text = decorator.ingredientNames
        }
    }

    private class RecipeInstructionsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val instructionsView: TextView = itemView.findViewById(R.id.text_view_recipe_instructions)

        fun bind(decorator: RecipeInstructionsDecorator) {
            instructionsView.text = decorator.formatInstructions()
        }
    }
}
