/*
 * Shows a mixed list of categories and posts in a RecyclerView, picking one of two row layouts
 * from each item's runtime type. getItemViewType sends every CategoryItem to the category row and
 * any other item to the post row, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts holder and item back to fill it. Post rows are styled by whether the
 * subscription level grants access to the post. Taps on either row reach the one optional listener
 * together with the tapped item.
 */
package com.dalvano.android.ui.resources

import android.content.Context
import android.text.TextUtils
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
import com.dalvano.android.access.PostAccess
import com.dalvano.android.program.cards.CategoryItem
import com.dalvano.android.program.cards.ListItem
import com.dalvano.android.program.cards.PostItem
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.utils.setOnSingleClickListener

class CategoryPostAdapter(
    private val appContext: Context,
    private val items: List<ListItem>,
    private val subscriptionLevel: SubscriptionLevel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private enum class PostViewType(val value: Int) {
        Category(0),
        Post(1)
    }

    interface PostClickListener {
        fun onItemClick(v: View, post: ListItem)
    }

    /**
     * Set from outside; while it is null, taps are ignored.
     */
    var listener: PostClickListener? = null

    override fun getItemCount() = items.size

    /**
     * onBindViewHolder casts every non-category item to PostItem, so the list is expected to hold
     * only CategoryItem and PostItem.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items[position]) {
            is CategoryItem -> PostViewType.Category.value
            else -> PostViewType.Post.value
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val post = items[position]
        // The holder's view type was set from getItemViewType for this same position, which is
        // what makes the casts below line up.
        when (holder.itemViewType) {
            PostViewType.Category.value -> {
                (holder as CategoryPostAdapter.CategoryItemHolder).bind(post as CategoryItem)
            }
            PostViewType.Post.value -> {
                (holder as CategoryPostAdapter.PostViewHolder).bind(post as PostItem)
            }
        }
    }

    /**
     * attachToRoot is false so RecyclerView adds the row itself; any unknown type falls through to
     * the post row.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        PostViewType.Category.value -> CategoryItemHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_resources_category, viewGroup, false)
        )
        else -> PostViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_resources_post, viewGroup, false)
        )
    }

    private inner class PostViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private val titleView = v.findViewById<TextView>(R.id.text_view_resources_search_title)
        private val iconView = v.findViewById<ImageView>(R.id.image_view_resources_search_icon)
        private val priceView = v.findViewById<ImageView>(R.id.image_view_resources_search_lock)

        init {
            v.setOnSingleClickListener(this)
        }

        fun bind(post: PostItem) {
            titleView.text = post.title
            // Both branches set both the color and the lock visibility, because a recycled holder
            // may arrive from a row in the other access state.
            if (PostAccess(subscriptionLevel, post.post).isAccessible()) {
                titleView.setTextColor(ContextCompat.getColor(appContext, R.color.colorPrimaryText))
                priceView.visibility = View.GONE
            } else {
                titleView.setTextColor(ContextCompat.getColor(appContext, R.color.colorTertiaryText))
                priceView.visibility = View.VISIBLE
            }
            // With no thumbnail URL, clearing cancels any pending Glide load and empties the icon,
            // so a recycled row does not show the previous post's image.
            post.thumbnailUrl?.let {
                val options = RequestOptions().fitCenter()
                Glide.with(appContext).load(it).apply(options).into(iconView)
            } ?: Glide.with(appContext).clear(iconView)
        }

        override fun onClick(v: View?) {
            // NO_POSITION means the holder no longer maps to an item, for example during a
            // removal, so indexing items would be invalid.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            v ?: return
            // The safe cast drops the tap instead of throwing if the position now holds a
            // category.
            val post = items[adapterPosition] as? PostItem ?: return
            listener?.onItemClick(v, post)
        }
    }

    private inner class CategoryItemHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private val iconView = v.findViewById<ImageView>(R.id.image_view_category_icon)
        private val nameView = v.findViewById<TextView>(R.id.text_view_category_name)
        private val contentView = v.findViewById<TextView>(R.id.text_view_category_content)

        init {
            v.setOnSingleClickListener(this)
            // Truncation to two lines with a trailing ellipsis is set once at creation, since it
            // is the same for every category.
            contentView.ellipsize = TextUtils.TruncateAt.END
            contentView.maxLines = 2
        }

        fun bind(category: CategoryItem) {
            nameView.text = category.name
            // Visibility is set on every bind so a recycled holder does not keep the previous
            // category's shown or hidden state.
            category.description?.let {
                contentView.visibility = View.VISIBLE
                contentView.text = it
            } ?: run { contentView.visibility = View.GONE }
            category.thumbnailUrl?.let {
                val options = RequestOptions().centerCrop()
                Glide.with(appContext).load(it).apply(options).into(iconView)
            } ?: Glide.with(appContext).clear(iconView)
        }

        override fun onClick(v: View?) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            v ?: return
            val category = items[adapterPosition] as? CategoryItem ?: return
            listener?.onItemClick(v, category)
        }
    }
}
