/*
 * Shows a mixed list of section titles, group settings and toggles, picking each row's kind from
 * the runtime type of its item. getItemViewType turns the item's class into an ItemViewType
 * number, onCreateViewHolder inflates the layout for that number, and onBindViewHolder casts
 * holder and item back using the same number. Toggle changes go to toggleListener, and a tap on
 * the setting titled with the leave-group string goes to clickListener. Both listeners are read
 * when the event happens, so they can be set after the adapter is attached.
 */
package com.dalvano.android.ui.groupsMembership

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.decorators.groups.GroupSettingsDecorator
import com.dalvano.android.program.state.TitledToggle
import com.dalvano.android.ui.adapters.SectionViewHolder
import com.dalvano.android.ui.adapters.SwitchViewHolder
import com.dalvano.android.ui.adapters.ToggleListener
import com.dalvano.android.utils.setOnSingleClickListener

class GroupMembershipAdapter(val context: Context, private val items: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var toggleListener: ToggleListener? = null
    var clickListener: GroupLeaveListener? = null


    /**
     * An inner class, so it reads the adapter's items, context and clickListener directly.
     */
    private inner class SettingViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val titleView: TextView = view.findViewById(R.id.text_view_group_setting_title)

        init {
            view.setOnSingleClickListener(this)
        }

        fun bindSetting(decorator: GroupSettingsDecorator) {
            titleView.text = decorator.title
        }

        override fun onClick(v: View?) {
            // A holder whose row was removed or not yet laid out reports NO_POSITION (-1), which
            // would index items out of range.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // Only the "leave group" setting reacts to clicks
            if ((items[adapterPosition] as? GroupSettingsDecorator)?.title == context.getString(R.string.group_leave_group))
                // The match compares the displayed title with the localized string, so any other
                // title, or any item that is not a GroupSettingsDecorator (null title), is
                // ignored.
                clickListener?.onLeaveGroup()
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The first matching type wins: a LabeledItem gives 0, and an item of none of the listed types
     * gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LabeledItem -> ItemViewType.SectionTitle.value
            is GroupSettingsDecorator -> ItemViewType.Setting.value
            is TitledToggle -> ItemViewType.Toggle.value
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var item = items[position]
        // A -1 view type has no branch here, so footer rows are created but never bound.
        when (holder.itemViewType) {
            ItemViewType.SectionTitle.value -> (holder as SectionViewHolder).bind(item as LabeledItem)
            ItemViewType.Setting.value -> (holder as SettingViewHolder).bindSetting(item as GroupSettingsDecorator)
            // The lambda looks up toggleListener on each toggle, so while it is null the change is
            // dropped.
            ItemViewType.Toggle.value -> (holder as SwitchViewHolder).bind(item as TitledToggle) { toggleListener?.onToggled(it) }
        }
    }

    /**
     * The values must stay distinct and differ from -1, which marks items of unknown type.
     */
    private enum class ItemViewType(val value: Int) {
        SectionTitle(0),
        Setting(1),
        Toggle(2)
    }

    /**
     * Despite its name, the second parameter receives the view type from getItemViewType, not a
     * position.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val viewHolder: RecyclerView.ViewHolder
        if (position == ItemViewType.SectionTitle.value) {
            viewHolder = SectionViewHolder(inflater.inflate(R.layout.item_section_title, viewGroup, false))
        } else if (position == ItemViewType.Setting.value) {
            viewHolder = SettingViewHolder(inflater.inflate(R.layout.item_group_setting, viewGroup, false))
        } else if (position == ItemViewType.Toggle.value) {
            viewHolder = SwitchViewHolder(inflater.inflate(R.layout.item_setting_toggle, viewGroup, false))
        } else {
            // Any other type, for example -1, gets a SectionViewHolder over the footer layout.
            viewHolder = SectionViewHolder(inflater.inflate(R.layout.item_footer, viewGroup, false))
        }
        return viewHolder
    }

    interface GroupLeaveListener {
        fun onLeaveGroup()
    }
}
