package com.dalvano.android.ui.foodRecipes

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
import com.dalvano.android.decorators.food.RecipeDecorator
import com.dalvano.android.utils.setOnSingleClickListener
import com.dalvano.android.views.FoodBadgeView
import java.util.Locale

/**
 * Rows are RecipeDecorator items held by PagedListAdapter, which is given diffCallback to compare old and new
 * items.
 */
class RecipeListAdapter(appContext: Context) : PagedListAdapter<RecipeDecorator, RecyclerView.ViewHolder>(diffCallback) {
    private val context: Context
    var listener: OnRecipeClickListener? = null

    init {
        this.context = appContext
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Set the holder to our type (RecipeViewHolder) and bind it with the item
        val recipeViewHolder = holder as RecipeViewHolder
        // The list holds only RecipeDecorator, and every holder is a RecipeViewHolder, so both
        // casts match.
        recipeViewHolder.bind(item as RecipeDecorator)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Create the inflater and the view
        val inflater = LayoutInflater.from(viewGroup.context)
        // Set the view as our cell layout, creating it using the inflater layout inflate method
        val view = inflater.inflate(R.layout.item_food_recipe, viewGroup, false)

        // Return our ViewHolder created using our custom created viewholder, with the inflated view
        return RecipeViewHolder(view)
    }

    interface OnRecipeClickListener {
        fun onRecipeClick(recipe: RecipeDecorator)
    }

    /**
     * Inner so it can reach the adapter's context and listener.
     */
    private inner class RecipeViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val categoryNameView: TextView = itemView.findViewById(R.id.text_view_recipe_header)
        private val titleView: TextView = itemView.findViewById(R.id.text_view_recipe_title)
        private val imageView: ImageView = itemView.findViewById(R.id.image_view_recipe)
        private val badgeView: FoodBadgeView = itemView.findViewById(R.id.food_badge_view)

        /**
         * The listener is attached once, when the holder is created, not on each bind. onClick
         * looks up the current item itself.
         */
        init {
            itemView.setOnSingleClickListener(this)
        }

        fun bind(decorator: RecipeDecorator) {
            categoryNameView.text = decorator.recipe.category_name?.uppercase(Locale.getDefault())
            titleView.text = decorator.recipe.name
            badgeView.setBadgeDecorator(decorator.healthRating)

            // Clears the image when either the thumbnail or its `l` is null. A recycled row then
            // shows no stale image.
            decorator.recipe.thumbnail?.l?.let {
                // Set the request options for the thumbnail image
                val options = RequestOptions().fitCenter()

                // Load the thumbnail image into the ImageView using Glide
                Glide.with(context)
                    .load(it)
                    .apply(options)
                    .into(imageView)
            } ?: Glide.with(context).clear(imageView)
        }

        // User clicked somewhere on this row
        override fun onClick(view: View) {
            // The item is fetched at click time instead of being captured in bind, so a reused
            // holder reports the row it shows now. A null result skips the callback.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            getItem(position)?.let { // Make sure item is not null
                // With no listener set, clicks are ignored.
                listener?.onRecipeClick(it)
            }
        }
    }

    companion object {
        /**
         * One check compares whole items with `==`; the other matches only on `id`.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<RecipeDecorator>() {
            override fun areContentsTheSame(oldItem: RecipeDecorator, newItem: RecipeDecorator): Boolean {
                return oldItem == newItem
            }
            override fun areItemsTheSame(oldItem: RecipeDecorator, newItem: RecipeDecorator): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
