/*
 * Shows search results that mix posts, episodes and section titles in a RecyclerView, greying out
 * and showing a lock on any post or episode the given subscription level cannot open.
 * getItemViewType maps each entry's runtime type to one of three view-type codes, and
 * onCreateViewHolder inflates a layout for that code. onBindViewHolder then casts both the holder
 * and the item back using the same code. Post and episode rows share one layout but use separate
 * holders, and a tap looks the item up again by adapter position before handing it to
 * ClickListener. The items list is read on every call, so it must stay in step with whatever
 * change notifications its owner sends.
 */
package com.dalvano.android.ui.resources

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
import com.dalvano.android.access.EpisodeAccess
import com.dalvano.android.access.PostAccess
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.models.Episode
import com.dalvano.android.models.Post
import com.dalvano.android.models.SubscriptionLevel
import com.dalvano.android.ui.adapters.SectionViewHolder
import com.dalvano.android.utils.setOnSingleClickListener

/**
 * items mixes Post, Episode and section-title entries. Anything that is neither Post nor Episode
 * is treated as a title and must be a LabeledItem, or binding throws ClassCastException.
 */
internal class ResourcesSearchAdapter(private val appContext: Context, private val items: List<Any>, private val clickListener: ClickListener, private val subscriptionLevel: SubscriptionLevel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These numbers are the view types RecyclerView stores on each holder, so getItemViewType,
     * onCreateViewHolder and onBindViewHolder must all use the same values.
     */
    private enum class ItemType(val viewType: Int) {
        Post(0),
        Episode(1),
        Title(2)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any object that is neither a Post nor an Episode, for example a plain String header, maps to
     * Title (2).
     */
    override fun getItemViewType(position: Int): Int {
        val anItem = items[position]

        return when (anItem) {
            is Post -> ItemType.Post.viewType
            is Episode -> ItemType.Episode.viewType
            else -> {
                ItemType.Title.viewType
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        val viewType = viewHolder.itemViewType
        // The branch is chosen by the holder's view type, not by testing the item again, and there
        // is no else branch, so an unknown code leaves the holder unbound.
        when (viewType) {
            ItemType.Post.viewType -> {
                val postViewHolder = viewHolder as PostViewHolder

                postViewHolder.bindPost(item as Post)
            }
            ItemType.Episode.viewType -> {
                val textViewHolder = viewHolder as EpisodeViewHolder

                textViewHolder.bindEpisode(item as Episode)
            }
            ItemType.Title.viewType -> {
                val textViewHolder = viewHolder as SectionViewHolder

                textViewHolder.bind(item as LabeledItem)
            }
        }
    }

    /**
     * i is the code returned by getItemViewType. Episode (1) and Post (0) inflate the same
     * item_resources_post layout, and the else branch also turns any unexpected code into a
     * PostViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)

        return when (i) {
            ItemType.Title.viewType -> {
                val view = layoutInflater.inflate(R.layout.item_section_title, viewGroup, false)

                SectionViewHolder(view)
            }
            ItemType.Episode.viewType -> {
                val view = layoutInflater.inflate(R.layout.item_resources_post, viewGroup, false)

                EpisodeViewHolder(view)
            }
            else -> {
                val view = layoutInflater.inflate(R.layout.item_resources_post, viewGroup, false)

                PostViewHolder(view)
            }
        }
    }

    /**
     * This is an inner class so it can read the adapter's appContext, subscriptionLevel, items and
     * clickListener.
     */
    private inner class PostViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private val titleView: TextView = itemView.findViewById(R.id.text_view_resources_search_title)
        private val thumbnailView: ImageView = itemView.findViewById(R.id.image_view_resources_search_icon)
        private val lockView: ImageView = itemView.findViewById(R.id.image_view_resources_search_lock)

        /**
         * The holder is its own click handler, so the one listener set here serves whatever post
         * is bound to this view later.
         */
        init {
            v.setOnSingleClickListener(this)
        }

        fun bindPost(post: Post) {
            titleView.text = post.title

            val access = PostAccess(subscriptionLevel, post)

            // Both branches set both the text color and the lock visibility, so a recycled view
            // never keeps the locked or unlocked look of the post it showed before.
            if (access.isAccessible) {
                titleView.setTextColor(ContextCompat.getColor(appContext, R.color.colorPrimaryText))
                lockView.visibility = View.GONE
            } else {
                titleView.setTextColor(ContextCompat.getColor(appContext, R.color.colorTertiaryText))
                lockView.visibility = View.VISIBLE
            }

            // Clearing when there is no URL cancels any load still pending for this view and
            // removes the image of a previously bound post.
            if (post.thumbnail_url != null) {
                Glide.with(appContext)
                        .load(post.thumbnail_url)
                        .apply(RequestOptions().fitCenter())
                        .into(thumbnailView)
            } else {
                Glide.with(appContext).clear(thumbnailView)
            }
        }

        override fun onClick(v: View?) {
            if (v != null) {
                // NO_POSITION occurs while the row is being removed or updates are still pending,
                // and indexing items at that moment could pick the wrong entry.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val post = items[position] as Post
                clickListener.onPostClicked(post)
            }
        }
    }

    private inner class EpisodeViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private val titleView: TextView = itemView.findViewById(R.id.text_view_resources_search_title)
        private val thumbnailView: ImageView = itemView.findViewById(R.id.image_view_resources_search_icon)
        private val lockView: ImageView = itemView.findViewById(R.id.image_view_resources_search_lock)

        init {
            v.setOnSingleClickListener(this)
        }

        fun bindEpisode(episode: Episode) {
            titleView.text = episode.title

            val access = EpisodeAccess(subscriptionLevel, episode)

            if (access.isAccessible) {
                titleView.setTextColor(ContextCompat.getColor(appContext, R.color.colorPrimaryText))
                lockView.visibility = View.GONE
            } else {
                titleView.setTextColor(ContextCompat.getColor(appContext, R.color.colorTertiaryText))
                lockView.visibility = View.VISIBLE
            }

            // Every episode row shows this same drawable, and no per-episode image is loaded.
            thumbnailView.setImageResource(R.drawable.ker_logo)
        }

        override fun onClick(v: View?) {
            // This is the same position guard as in the post holder, but here it runs before the
            // null check on the view.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            if (v != null) {
                val episode = items[adapterPosition] as Episode
                clickListener.onEpisodeClicked(episode)
            }
        }
    }

    /**
     * The owner implements this interface. The adapter only forwards the tapped model and makes no
     * access check on click.
     */
    internal interface ClickListener {
        fun onPostClicked(post: Post)

        fun onEpisodeClicked(episode: Episode)
    }
}
