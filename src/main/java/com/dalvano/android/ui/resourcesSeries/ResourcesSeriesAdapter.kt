/*
 * Renders a series screen in a RecyclerView from a mixed list of decorator objects.
 * getItemViewType maps each item's class to a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the holder and item back to the pair chosen for that type.
 * Header, title and episode rows each have a private inner holder that reads adapter state
 * (appContext, items, clickListener). Footer rows and any unrecognised item get an EmptyViewHolder
 * that is never bound. Taps on episode rows are passed to the OnEpisodeClickListener with the
 * Episode they wrap.
 */
package com.dalvano.android.ui.resourcesSeries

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
import com.dalvano.android.decorators.EpisodeDecorator
import com.dalvano.android.decorators.SeriesHeaderDecorator
import com.dalvano.android.decorators.SeriesTitleDecorator
import com.dalvano.android.program.state.EmptyState
import com.dalvano.android.models.Episode
import com.dalvano.android.ui.adapters.EmptyViewHolder
import com.dalvano.android.utils.setOnSingleClickListener

/**
 * Items are read by position at bind time and again at click time, so the list contents must match
 * what the RecyclerView was last told about.
 */
class ResourcesSeriesAdapter(
    private val appContext: Context,
    private val items: List<Any>,
    private val clickListener: OnEpisodeClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callback for taps on episode rows; it receives the Episode wrapped by the tapped row's
     * EpisodeDecorator.
     */
    interface OnEpisodeClickListener {
        fun onEpisodeClick(episode: Episode)
    }

    /**
     * These integer codes pass between getItemViewType, onCreateViewHolder and onBindViewHolder,
     * and the three methods must agree on them for the casts in binding to hold.
     */
    private enum class ViewType(val value: Int) {
        Header(value = 0),
        Title(value = 1),
        Episode(value = 2),
        Footer(value = 3);
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // For an unknown item the else branch returns from the function directly, so an item of
        // any other class yields INVALID_TYPE, which onCreateViewHolder handles like a footer.
        val viewType = when (item) {
            is SeriesHeaderDecorator -> ViewType.Header
            is SeriesTitleDecorator -> ViewType.Title
            is EpisodeDecorator -> ViewType.Episode
            is EmptyState -> ViewType.Footer
            else -> return RecyclerView.INVALID_TYPE
        }
        return viewType.value
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // This branches on the holder's type instead of re-checking the item, relying on
        // getItemViewType having picked the holder for this item's class. Footer and unknown types
        // carry no data, so they fall to the empty branch.
        when (viewHolder.itemViewType) {
            ViewType.Header.value -> {
                val vh = viewHolder as HeaderViewHolder
                vh.bind(decorator = item as SeriesHeaderDecorator)
            }
            ViewType.Title.value -> {
                val vh = viewHolder as TitleViewHolder
                vh.bind(decorator = item as SeriesTitleDecorator)
            }
            ViewType.Episode.value -> {
                val vh = viewHolder as EpisodeViewHolder
                vh.bind(decorator = item as EpisodeDecorator)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val holder = when (viewType) {
            ViewType.Header.value -> {
                val v = inflater.inflate(R.layout.item_image_header, viewGroup, false)
                HeaderViewHolder(v = v)
            }
            ViewType.Title.value -> {
                val v = inflater.inflate(R.layout.item_series_title, viewGroup, false)
                TitleViewHolder(v = v)
            }
            ViewType.Episode.value -> {
                val v = inflater.inflate(R.layout.item_series_episode, viewGroup, false)
                EpisodeViewHolder(v = v)
            }
            else -> {
                val v = inflater.inflate(R.layout.item_footer, viewGroup, false)
                EmptyViewHolder(v)
            }
        }

        return holder
    }

    private inner class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val imageView: ImageView = itemView.findViewById(R.id.image_view_image_header)

        fun bind(decorator: SeriesHeaderDecorator) {
            // With a URL the image is loaded and scaled with fitCenter. With a null URL the view
            // is cleared, so a recycled holder does not keep showing the image from a previous
            // bind.
            decorator.decorator.thumbnailUrl?.let {
                val options = RequestOptions().fitCenter()
                Glide
                    .with(appContext)
                    .load(it)
                    .apply(options)
                    .into(imageView)
            } ?: kotlin.run {
                Glide.with(appContext).clear(imageView)
            }
        }
    }

    private inner class TitleViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val subtitleView: TextView = itemView.findViewById(R.id.text_view_series_subtitle)
        private val nameView: TextView = itemView.findViewById(R.id.text_view_series_name)
        private val descriptionView: TextView =
            itemView.findViewById(R.id.text_view_series_description)

        /**
         * All three text fields are overwritten on every bind, so a recycled row never keeps text
         * from another series.
         */
        fun bind(decorator: SeriesTitleDecorator) {
            subtitleView.text = decorator.decorator.brandName
            nameView.text = decorator.decorator.title
            descriptionView.text = decorator.decorator.teaser
        }
    }

    private inner class EpisodeViewHolder(v: View) : RecyclerView.ViewHolder(v),
        View.OnClickListener {
        private val titleView: TextView =
            itemView.findViewById(R.id.text_view_series_episode_title)
        private val descriptionView: TextView =
            itemView.findViewById(R.id.text_view_series_episode_description)
        private val indexView: TextView =
            itemView.findViewById(R.id.text_view_series_episode_index)

        init {
            // The listener is registered once per holder through the project's single-click
            // helper. onClick looks up the item at tap time because the holder may since have been
            // rebound to another position.
            itemView.setOnSingleClickListener(this)
        }

        fun bind(decorator: EpisodeDecorator) {
            titleView.text = decorator.title
            descriptionView.text = decorator.description
            // A null position clears the index text.
            decorator.position?.let {
                indexView.text = it.toString()
            } ?: run { indexView.text = null }
        }

        /**
         * Returns early on NO_POSITION, which RecyclerView reports when the holder is not tied to
         * a current position, for example during removal. The as? cast skips the callback if the
         * item at that position is not an EpisodeDecorator.
         */
        override fun onClick(view: View?) {
            val pos = adapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            val decorator = items[pos] as? EpisodeDecorator
            decorator?.let {
                clickListener.onEpisodeClick(it.episode)
            }
        }
    }
}
