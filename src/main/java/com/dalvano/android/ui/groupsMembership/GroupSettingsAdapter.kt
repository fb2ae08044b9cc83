/*
 * Shows a group's settings screen as one RecyclerView list made of mixed item objects. Each item's
 * class picks a view type, and that view type picks the layout to inflate and the view holder that
 * binds the item. Rows for the invite button and for chats forward taps to listeners set by the
 * owner. Those listeners read the item at the row's current position when the tap happens.
 */
package com.dalvano.android.ui.groupsMembership

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.program.state.EmptyState
import com.dalvano.android.decorators.groups.GroupChatDecorator
import com.dalvano.android.view.group.GroupInfo
import com.dalvano.android.view.group.GroupMemberRow
import com.dalvano.android.view.group.GroupStatus
import com.dalvano.android.ui.adapters.EmptyViewHolder
import com.dalvano.android.ui.adapters.SectionViewHolder
import com.dalvano.android.ui.groups.GroupHeaderViewHolder
import com.dalvano.android.utils.setOnSingleClickListener

/**
 * items is read by position in every callback, so its order is the display order and each
 * element's class decides how that row looks.
 */
class GroupSettingsAdapter(
    private val appContext: Context,
    private val items: List<Any>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Called by the invite row with the tapped button and the GroupStatus found at that row's
         * position.
         */
        interface CtaClickListener {
            fun onCtaClick(button: Button, decorator: GroupStatus)
        }

        /**
         * Called when a whole chat row is tapped, with that row's view and its GroupChatDecorator.
         */
        interface ChatClickListener {
            fun onChatClick(v: View, chat: GroupChatDecorator)
        }

        /**
         * The values are the view-type ints that getItemViewType returns and that
         * onCreateViewHolder and onBindViewHolder switch on, so each must stay distinct.
         */
        private enum class ItemType(val value: Int) {
            Header(0),
            Cta(1),
            SectionTitle(2),
            Chat(3),
            Leaderboard(4),
            Footer(5)
        }

        /**
         * Holds the invite button. The row's GroupStatus is not used when binding and is only
         * looked up again when the button is tapped.
         */
        private inner class InviteCtaViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
            private val button: Button = itemView.findViewById(R.id.button_group_cta)

            override fun onClick(v: View?) {
                // A holder can still receive a click after its row was removed or before layout
                // places it, and then there is no item to read.
                if (adapterPosition == RecyclerView.NO_POSITION) return
                if (v is Button) {
                    // The item is read at click time, so the callback gets whatever now sits at
                    // this position, not what was there at bind time.
                    val item = items[adapterPosition]
                    if (item is GroupStatus) {
                        // With no ctaListener set, the tap is ignored.
                        ctaListener?.onCtaClick(v, item)
                    }
                }
            }

            init {
                button.setOnSingleClickListener(this)
            }

            fun bind() {
                // The label is the same fixed string on every bind.
                button.text = appContext.getString(R.string.button_invite_friends)
            }
        }

        /**
         * The whole row is the click target, unlike the invite row, where only the button is.
         */
        private inner class GroupChatViewHolder(v: View): RecyclerView.ViewHolder(v), View.OnClickListener {
            private val titleView: TextView = itemView.findViewById(R.id.text_view_group_chat_title)
            private val detailView: TextView = itemView.findViewById(R.id.text_view_group_chat_detail)

            override fun onClick(v: View?) {
                if (adapterPosition == RecyclerView.NO_POSITION) return
                if (v != null) {
                    val item = items[adapterPosition]
                    if (item is GroupChatDecorator) {
                        chatListener?.onChatClick(v, item)
                    }
                }
            }

            init {
                itemView.setOnSingleClickListener(this)
            }

            fun bind(decorator: GroupChatDecorator) {
                titleView.text = decorator.chatTitle
                detailView.text = decorator.lastMessagePreview
            }
        }

        /**
         * These are assigned by the owner after construction. While they are null, taps on those
         * rows do nothing.
         */
        internal var ctaListener: CtaClickListener? = null
        internal var chatListener: ChatClickListener? = null

        override fun getItemCount(): Int = items.size

        /**
         * Checks run in order, so an item matching more than one class takes the first type. Any
         * other class maps to -1.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items[position]
            return when (item) {
                is GroupInfo -> ItemType.Header.value
                is GroupStatus -> ItemType.Cta.value
                is LabeledItem -> ItemType.SectionTitle.value
                is GroupChatDecorator -> ItemType.Chat.value
                is GroupMemberRow -> ItemType.Leaderboard.value
                is EmptyState -> ItemType.Footer.value
                else -> -1
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // The casts rely on onCreateViewHolder building the holder that matches each type. An
            // item whose class disagrees with its holder would throw ClassCastException. Footer
            // and -1 rows are left unbound.
            when (holder.itemViewType) {
                ItemType.Header.value -> (holder as GroupHeaderViewHolder).bind(appContext, item as GroupInfo)
                ItemType.Cta.value -> (holder as InviteCtaViewHolder).bind()
                ItemType.SectionTitle.value -> {
                    (holder as SectionViewHolder).bind(item as LabeledItem)
                }
                ItemType.Chat.value -> {
                    (holder as GroupChatViewHolder).bind(item as GroupChatDecorator)
                }
                ItemType.Leaderboard.value -> {
                    (holder as GroupLeaderboardViewHolder).bind(appContext, item as GroupMemberRow)
                }
                else -> {
                }
            }
        }

        /**
         * i is the view type from getItemViewType.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(viewGroup.context)
            return when (i) {
                ItemType.Header.value -> {
                    // The parent is passed so the inflated view gets layout params, but it is not
                    // attached, because RecyclerView adds the view itself.
                    val headerView = layoutInflater.inflate(R.layout.item_group_header, viewGroup, false)
                    GroupHeaderViewHolder(headerView)
                }
                ItemType.Cta.value -> {
                    val ctaView = layoutInflater.inflate(R.layout.item_group_cta, viewGroup, false)
                    InviteCtaViewHolder(ctaView)
                }
                ItemType.SectionTitle.value -> {
                    val groupSectionTitleView = layoutInflater.inflate(R.layout.item_section_title, viewGroup, false)
                    SectionViewHolder(groupSectionTitleView)
                }
                ItemType.Chat.value -> {
                    val membershipItem = layoutInflater.inflate(R.layout.item_group_chat, viewGroup, false)
                    GroupChatViewHolder(membershipItem)
                }
                ItemType.Leaderboard.value -> {
                    val leaderboardView = layoutInflater.inflate(R.layout.item_group_leaderboard, viewGroup, false)
                    GroupLeaderboardViewHolder(leaderboardView)
                }
                else -> {
                    // Footer items and any unrecognised item (-1) both get the footer layout.
                    val footerView = layoutInflater.inflate(R.layout.item_footer, viewGroup, false)
                    EmptyViewHolder(footerView)
                }
            }
        }
    }
