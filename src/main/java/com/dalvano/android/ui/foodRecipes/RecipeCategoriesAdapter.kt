/*
 * RecyclerView adapter that shows a fixed list of recipe categories, one item_row per category
 * with its name. It passes a tapped category to the listener set through setClickListener.
 */
package com.dalvano.android.ui.foodRecipes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.models.RecipeCategory
import com.dalvano.android.utils.setOnSingleClickListener

class RecipeCategoriesAdapter(private val categories: List<RecipeCategory>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setClickListener is called; taps before that are ignored.
     */
    private var listener: OnCategoryClickListener? = null

    fun setClickListener(listener: OnCategoryClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_row, viewGroup, false)
        return CategoryViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only creates CategoryViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).bind(categories[position])
    }

    interface OnCategoryClickListener {
        fun onCategoryClick(recipeCategory: RecipeCategory)
    }

    private inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val nameView: TextView = itemView.findViewById(R.id.text_view_row)

        init {
            // The listener is attached once per holder, and the tapped item is looked up at click
            // time, so recycled holders report their current row.
            itemView.setOnSingleClickListener(this)
        }

        fun bind(recipeCategory: RecipeCategory) {
            nameView.text = recipeCategory.name
        }

        override fun onClick(view: View) {
            // NO_POSITION means the holder is no longer bound to an item, and indexing with it
            // would throw.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            listener?.onCategoryClick(categories[bindingAdapterPosition])
        }
    }
}
