/*
 * Builds a RecyclerView screen from a list of plain objects, with getItemViewType choosing one of
 * eight row kinds from each item's runtime type. onCreateViewHolder inflates one layout per kind,
 * and onBindViewHolder casts holder and item back to fill it; episodes and footer rows get no
 * data. Clicks go to the one optional ResourcesListener. Search, device card, episodes and promo
 * panel taps only report that they happened, while series and category taps pass the item found at
 * the holder's current position. Promo panels and series share one holder class and layout.
 */
package com.dalvano.android.ui.resources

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
import com.dalvano.android.decorators.EmptyMarkerFour
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.decorators.SeriesDecorator
import com.dalvano.android.program.cards.BannerCard
import com.dalvano.android.program.cards.CategoryItem
import com.dalvano.android.program.cards.Placeholder
import com.dalvano.android.program.cards.PromoCard
import com.dalvano.android.program.state.EmptyState
import com.dalvano.android.models.Series
import com.dalvano.android.ui.adapters.EmptyViewHolder
import com.dalvano.android.utils.setOnSingleClickListener

class ResourcesAdapter(
    private val appContext: Context,
    private val items: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These integers are the view types RecyclerView stores; Category is 6, but onCreateViewHolder
     * reaches it through its else branch.
     */
    private enum class ViewType(val value: Int) {
        Search(0),
        Card(1),
        Episodes(2),
        Panel(3),
        Series(4),
        SectionTitle(5),
        Category(6),
        Footer(7)
    }

    interface ResourcesListener {
        fun onSearchClick()
        fun onDeviceCardClick()
        fun onEpisodesClick()
        fun onPanelClick()
        fun onSeriesClick(series: Series)
        fun onCategoryClick(category: CategoryItem)
    }

    /**
     * While null, every tap is ignored.
     */
    var listener: ResourcesListener? = null

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // The checks run in this order, and any unlisted type falls to Category, which
        // onBindViewHolder casts to CategoryItem; so any other object in items must be a
        // CategoryItem.
        return when (items[position]) {
            is EmptyMarkerFour -> ViewType.Search.value
            is BannerCard -> ViewType.Card.value
            is Placeholder -> ViewType.Episodes.value
            is PromoCard -> ViewType.Panel.value
            is SeriesDecorator -> ViewType.Series.value
            is LabeledItem -> ViewType.SectionTitle.value
            is EmptyState -> ViewType.Footer.value
            else -> ViewType.Category.value
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Episodes and Footer have no branch here, so those rows show only what their inflated
        // layouts hold.
        when (holder.itemViewType) {
            ViewType.Card.value -> {
                (holder as CardViewHolder).bind(item as BannerCard)
            }
            ViewType.Panel.value -> {
                (holder as PanelViewHolder).bindPanel(item as PromoCard)
            }
            ViewType.SectionTitle.value -> {
                (holder as SectionTitleViewHolder).bind(item as LabeledItem)
            }
            // Series uses the same holder class as promo panels but its own view type, so
            // RecyclerView keeps them in separate recycling pools: a holder built for a series is
            // only rebound through bindSeries, and a panel holder only through bindPanel.
            ViewType.Series.value -> {
                (holder as PanelViewHolder).bindSeries(item as SeriesDecorator)
            }
            ViewType.Category.value -> {
                (holder as CategoryViewHolder).bind(item as CategoryItem)
            }
            ViewType.Search.value -> {
                (holder as SearchViewHolder).bind()
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            ViewType.Search.value -> SearchViewHolder(inflater.inflate(R.layout.item_search, viewGroup, false))
            ViewType.Card.value -> CardViewHolder(inflater.inflate(R.layout.item_card_small, viewGroup, false))
            ViewType.Episodes.value -> EpisodesViewHolder(inflater.inflate(R.layout.item_resources_episode, viewGroup, false))
            ViewType.Panel.value -> PanelViewHolder(inflater.inflate(R.layout.item_panel, viewGroup, false))
            // Same layout as Panel; only the view type differs.
            ViewType.Series.value -> PanelViewHolder(inflater.inflate(R.layout.item_panel, viewGroup, false))
            ViewType.SectionTitle.value -> SectionTitleViewHolder(inflater.inflate(R.layout.item_section_grouped_title, viewGroup, false))
            ViewType.Footer.value -> EmptyViewHolder(inflater.inflate(R.layout.item_footer, viewGroup, false))
            else -> CategoryViewHolder(inflater.inflate(R.layout.item_resources_category, viewGroup, false))
        }
    }

    private inner class SearchViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private val titleView = v.findViewById<TextView>(R.id.text_view_search_bar)

        init {
            v.setOnSingleClickListener(this)
        }

        fun bind() {
            // The search bar text is a fixed string resource, set again on each bind.
            titleView.text = appContext.getString(R.string.resources_search_title)
        }

        override fun onClick(v: View?) {
            // No position check is needed because the callback takes no item.
            listener?.onSearchClick()
        }
    }

    private inner class CardViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private val imageView = v.findViewById<ImageView>(R.id.image_view_journey_card)
        private val headlineView = v.findViewById<TextView>(R.id.text_view_journey_card_headline)
        private val titleView = v.findViewById<TextView>(R.id.text_view_journey_card_title)
        private val actionView = v.findViewById<TextView>(R.id.text_view_journey_card_cta)

        init {
            v.setOnSingleClickListener(this)
        }

        fun bind(banner: BannerCard) {
            // banner.weight is passed as a drawable resource id.
            imageView.setImageResource(banner.weight)
            headlineView.text = banner.headline
            titleView.text = banner.title
            actionView.text = banner.cta
        }

        override fun onClick(v: View?) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // This cast is not a safe cast, so the item at this position must be a BannerCard.
            val item = items[adapterPosition] as BannerCard
            // Only the "device" tag triggers a callback; a banner with any other tag does nothing
            // on tap.
            when (item.tag) {
                "device" -> listener?.onDeviceCardClick()
            }
        }
    }

    private inner class EpisodesViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        init {
            v.setOnSingleClickListener(this)
        }

        override fun onClick(v: View?) {
            // The tap is forwarded whenever the view is non-null, and no item is looked up.
            v?.let {
                listener?.onEpisodesClick()
            }
        }
    }

    private inner class PanelViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private val headerView = v.findViewById<TextView>(R.id.text_view_panel_header)
        private val titleView = v.findViewById<TextView>(R.id.text_view_panel_title)
        private val imageView = v.findViewById<ImageView>(R.id.image_view_panel)
        private val actionView = v.findViewById<TextView>(R.id.text_view_panel_cta)

        init {
            v.setOnSingleClickListener(this)
        }

        fun bindSeries(series: SeriesDecorator) {
            headerView.text = appContext.getString(R.string.series_subtitle)
            titleView.text = series.series.title
            actionView.text = appContext.getString(R.string.series_cta)
            // Loads the thumbnail's m value with fitCenter, or clears the image when thumbnail or
            // m is null, so a recycled row drops the previous series' picture.
            series.series.thumbnail?.m?.let {
                val options = RequestOptions().fitCenter()
                Glide.with(appContext).load(it).apply(options).into(imageView)
            } ?: Glide.with(appContext).clear(imageView)
        }

        fun bindPanel(panel: PromoCard) {
            headerView.text = panel.header
            titleView.text = panel.title
            actionView.text = panel.cta
            // panel.rank is passed as a drawable resource id, so promo images come from app
            // resources rather than through Glide.
            imageView.setImageResource(panel.rank)
        }

        override fun onClick(v: View?) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // Because this holder serves both promo panels and series, the tap is dispatched on
            // the runtime type of the item now at this position; any other type is ignored.
            when (val item = items[adapterPosition]) {
                is PromoCard -> listener?.onPanelClick()
                is SeriesDecorator -> listener?.onSeriesClick(item.series)
            }
        }
    }

    /**
     * Section titles have no click handling.
     */
    private inner class SectionTitleViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val titleView = v.findViewById<TextView>(R.id.text_view_section_grouped_title)

        fun bind(sectionTitle: LabeledItem) {
            titleView.text = sectionTitle.title
        }
    }

    private inner class CategoryViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private val iconView = v.findViewById<ImageView>(R.id.image_view_category_icon)
        private val nameView = v.findViewById<TextView>(R.id.text_view_category_name)
        private val contentView = v.findViewById<TextView>(R.id.text_view_category_content)

        init {
            v.setOnSingleClickListener(this)
        }

        fun bind(category: CategoryItem) {
            nameView.text = category.name
            // Visibility is set in both cases because holders are recycled between categories with
            // and without a description.
            category.description?.let {
                contentView.visibility = View.VISIBLE
                contentView.text = it
            } ?: run { contentView.visibility = View.GONE }
            // Clearing when there is no URL cancels any earlier load and keeps a recycled row from
            // showing another category's icon.
            category.thumbnailUrl?.let {
                val options = RequestOptions().centerCrop()
                Glide.with(appContext).load(it).apply(options).into(iconView)
            } ?: Glide.with(appContext).clear(iconView)
        }

        override fun onClick(v: View?) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The return inside let leaves onClick itself, so a non-category item at this position
            // is ignored.
            v?.let {
                val category = items[adapterPosition] as? CategoryItem ?: return
                listener?.onCategoryClick(category)
            }
        }
    }
}
