/*
 * Shows the main settings list: paired devices, setting entries and a trailing meta row, with each
 * row chosen by the element's runtime type. Each holder registers itself as its click handler
 * once, when it is created. On a click it re-reads the item at its current adapter position before
 * passing it to the shared listener, so a recycled holder reports whatever it shows at that
 * moment. The meta row has no bind step; its text is filled once, when the holder is built.
 */
package com.dalvano.android.ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.decorators.SettingDecorator
import com.dalvano.android.models.Device
import com.dalvano.android.utils.setOnSingleClickListener

class SettingsAdapter(private val appContext: Context,
                      private val items: List<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These values double as the RecyclerView view types.
     */
    private enum class ItemType(val value: Int) {
        Device(0),
        Setting(1),
        Meta(2),
    }

    var listener: SettingsListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Anything that is neither a Device nor a SettingDecorator falls into the meta row. An example
     * is the trailing marker that SettingsViewModel.buildMenu appends.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is Device -> ItemType.Device.value
            is SettingDecorator -> ItemType.Setting.value
            else -> ItemType.Meta.value
        }
    }

    /**
     * Meta rows need no binding, so that view type has no branch here.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (viewHolder.itemViewType) {
            ItemType.Device.value -> {
                viewHolder as DeviceViewHolder
                viewHolder.bind(item as Device)
            }
            ItemType.Setting.value -> {
                viewHolder as SettingViewHolder
                viewHolder.bind(item as SettingDecorator)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            ItemType.Device.value -> DeviceViewHolder(inflater.inflate(R.layout.item_settings_device, viewGroup, false))
            ItemType.Setting.value -> SettingViewHolder(inflater.inflate(R.layout.item_setting, viewGroup, false))
            else -> MetaViewHolder(inflater.inflate(R.layout.item_setting_meta, viewGroup, false))
        }
    }

    private inner class SettingViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private val titleView: TextView = itemView.findViewById(R.id.text_view_setting)
        private val iconView: ImageView = itemView.findViewById(R.id.image_view_setting_icon)

        /**
         * Registered once per holder rather than on every bind, since onClick looks up the item
         * when the click happens.
         */
        init {
            itemView.setOnSingleClickListener(this)
        }

        fun bind(decorator: SettingDecorator) {
            titleView.text = decorator.title
            // The level value is passed as a drawable resource id, so it must name a drawable.
            iconView.setImageResource(decorator.level)
        }

        override fun onClick(view: View) {
            // NO_POSITION occurs while the item is being removed or a layout update is pending;
            // indexing items with it would throw.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            (items[adapterPosition] as? SettingDecorator)?.let {
                listener?.onSettingClicked(it)
            }
        }
    }

    private inner class DeviceViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private val nameView: TextView = itemView.findViewById(R.id.text_view_settings_device_name)

        init {
            itemView.setOnSingleClickListener(this)
        }

        fun bind(decorator: Device) {
            nameView.text = decorator.name
        }

        override fun onClick(view: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            (items[adapterPosition] as? Device)?.let {
                listener?.onDeviceClicked(it)
            }
        }
    }

    private inner class MetaViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private val versionView: TextView = itemView.findViewById(R.id.text_view_meta)

        init {
            itemView.setOnSingleClickListener(this)
            // The version text never changes, so setting it once at creation covers every rebind
            // of this holder.
            versionView.text = appContext.getString(R.string.settings_meta_version, "3.1.5")
        }

        /**
         * No item is looked up here, so unlike the other rows it needs no position check.
         */
        override fun onClick(view: View?) {
            listener?.onMetaClicked()
        }
    }

    /**
     * Each callback receives the tapped element, which is read from items at click time.
     */
    interface SettingsListener {

        fun onSettingClicked(item: SettingDecorator)
        fun onDeviceClicked(device: Device)
        fun onMetaClicked()
    }

}
