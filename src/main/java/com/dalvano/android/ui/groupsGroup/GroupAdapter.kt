/*
 * Feeds a RecyclerView for one group's screen from a mixed list, where each element's class
 * decides its row layout. getItemViewType maps the runtime class to a ViewType number,
 * onCreateViewHolder inflates the layout and holder for that number, and onBindViewHolder casts
 * both back and binds them, so the three switches must stay in step. Member rows load avatars
 * through Glide, and the call-to-action holder reports taps to ctaClickListener with the
 * GroupStatus found at its current position.
 */
package com.dalvano.android.ui.groupsGroup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalvano.android.R
import com.dalvano.android.decorators.RowDecorator
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.decorators.UserProfileDecorator
import com.dalvano.android.view.group.GroupStatus
import com.dalvano.android.view.group.GroupInfo
import com.dalvano.android.program.state.EmptyState
import com.dalvano.android.models.ActivationStatus
import com.dalvano.android.ui.adapters.EmptyViewHolder
import com.dalvano.android.ui.adapters.SectionViewHolder
import com.dalvano.android.ui.adapters.TextRowViewHolder
import com.dalvano.android.ui.groups.GroupHeaderViewHolder
import com.dalvano.android.utils.setOnSingleClickListener

/**
 * Keeps the list reference as given and reads it by index on every call, so whoever changes that
 * list must notify the adapter afterwards.
 */
class GroupAdapter(private val appContext: Context, private val items: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface GroupCtaClickListener {
        fun onCtaClick(button: Button, decorator: GroupStatus)
    }

    /**
     * These numbers are the view-type keys RecyclerView uses to pool and reuse holders, so each
     * must stay distinct; the -1 that getItemViewType returns for unknown elements lies outside
     * this set.
     */
    private enum class ViewType(val value: Int) {
        Header(0),
        Cta(1),
        SectionTitle(2),
        Moderator(3),
        Row(4),
        Footer(5),
    }

    /**
     * While this is null, CTA taps are ignored; the holder looks it up at click time, so it can be
     * set or replaced after holders already exist.
     */
    var ctaClickListener: GroupCtaClickListener? = null

    override fun getItemCount() = items.size

    /**
     * The first matching is-check wins, which matters only if an element matches more than one
     * class; anything unmatched gets -1, which onCreateViewHolder sends to the footer layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is GroupInfo -> ViewType.Header.value
            is GroupStatus -> ViewType.Cta.value
            is LabeledItem -> ViewType.SectionTitle.value
            is UserProfileDecorator -> ViewType.Moderator.value
            is RowDecorator -> ViewType.Row.value
            is EmptyState -> ViewType.Footer.value
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // Switching on holder.itemViewType keeps each cast in line with the holder that was built
        // for that type; Footer rows and unmatched (-1) rows have no branch and stay unbound.
        when (holder.itemViewType) {
            ViewType.Header.value -> (holder as GroupHeaderViewHolder).bind(appContext, item as GroupInfo)
            ViewType.Cta.value -> (holder as GroupCtaViewHolder).bind(item as GroupStatus)
            ViewType.SectionTitle.value -> (holder as SectionViewHolder).bind(item as LabeledItem)
            ViewType.Moderator.value -> (holder as GroupUserViewHolder).bind(appContext, item as UserProfileDecorator)
            ViewType.Row.value -> (holder as TextRowViewHolder).bind(item as RowDecorator)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

        // Any type other than the five named here, including Footer and -1, gets an
        // EmptyViewHolder over item_footer.
        return when (viewType) {
            ViewType.Header.value -> GroupHeaderViewHolder(inflater.inflate(R.layout.item_group_header, viewGroup, false))
            ViewType.Cta.value -> GroupCtaViewHolder(inflater.inflate(R.layout.item_group_cta, viewGroup, false))
            ViewType.SectionTitle.value -> SectionViewHolder(inflater.inflate(R.layout.item_section_title, viewGroup, false))
            ViewType.Moderator.value -> GroupUserViewHolder(inflater.inflate(R.layout.item_user, viewGroup, false))
            ViewType.Row.value -> TextRowViewHolder(inflater.inflate(R.layout.item_row, viewGroup, false))
            else -> EmptyViewHolder(inflater.inflate(R.layout.item_footer, viewGroup, false))
        }
    }

    private inner class GroupUserViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val avatar: ImageView = v.findViewById(R.id.image_view_user_avatar)
        private val nameText: TextView = v.findViewById(R.id.text_view_user_name)

        fun bind(appContext: Context, decorator: UserProfileDecorator) {
            nameText.text = decorator.displayName
            if (decorator.avatarUrl != null) {
                Glide.with(appContext)
                    .load(decorator.avatarUrl)
                    .apply(RequestOptions().fitCenter())
                    .into(avatar)
            } else {
                // Clearing first cancels any Glide load still pending from the row this recycled
                // holder showed before, which could otherwise replace the default avatar when it
                // finished.
                Glide.with(appContext)
                    .clear(avatar)

                // Use the default avatar
                val avatarId = appContext.resources.getIdentifier("avatar", "drawable", appContext.packageName)
                avatar.setImageDrawable(ContextCompat.getDrawable(appContext, avatarId))
            }
        }
    }

    private inner class GroupCtaViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private val button: Button = v.findViewById(R.id.button_group_cta)

        /**
         * Registered once per holder in init rather than on each bind, so rebinding a recycled
         * holder doesn't register the listener again.
         */
        init {
            button.setOnSingleClickListener(this)
        }

        fun bind(decorator: GroupStatus) {
            // The checks run in order, so membership status takes priority over privacy: a private
            // group with status Requested shows group_requested, and only a group with neither
            // status falls through to the private or public join label.
            if (decorator.membershipStatus == ActivationStatus.Active) {
                button.text = appContext.getString(R.string.group_joined)
            } else if (decorator.membershipStatus == ActivationStatus.Requested) {
                button.text = appContext.getString(R.string.group_requested)
            } else if (decorator.isPrivate) {
                button.text = appContext.getString(R.string.group_request_to_join)
            } else {
                button.text = appContext.getString(R.string.group_join_group)
            }
        }

        override fun onClick(view: View?) {
            // adapterPosition is NO_POSITION (-1) while the holder is being removed or before
            // layout has caught up; reading items with it would throw, so the tap is dropped
            // instead.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            (view as? Button)?.let {
                (items[adapterPosition] as? GroupStatus)?.let { decorator ->
                    ctaClickListener?.onCtaClick(it, decorator)
                }
            }
        }
    }
}
