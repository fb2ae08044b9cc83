/*
 * Adapts a list of setting rows to a RecyclerView, inflating the same item layout for every
 * position and forwarding taps to an optional listener. Each row shows a SettingDecorator title
 * and an image resource taken from its level field.
 */
package com.dalvano.android.ui.extras

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.decorators.SettingDecorator
import com.dalvano.android.utils.setOnSingleClickListener

/**
 * items is read live by reference, so the owner mutates it and then notifies the adapter.
 */
class SettingAdapter(appContext: Context, private val items: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context
    var listener: OnSettingClickListener? = null

    init {
        context = appContext
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Every item must be a SettingDecorator, or the cast below throws.
        val item = items[position]
        (viewHolder as SettingViewHolder).bind(item as SettingDecorator)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_setting, viewGroup, false)
        return SettingViewHolder(view)
    }

    private inner class SettingViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private val textView: TextView = itemView.findViewById(R.id.text_view_setting)
        private val iconView: ImageView = itemView.findViewById(R.id.image_view_setting_icon)

        init {
            itemView.setOnSingleClickListener(this)
        }

        fun bind(decorator: SettingDecorator) {
            this@SettingViewHolder.textView.text = decorator.title
            // level is passed as a drawable resource id.
            this@SettingViewHolder.iconView.setImageResource(decorator.level)
        }

        override fun onClick(view: View) {
            // NO_POSITION is reported when the row has been removed or a layout is pending, so the
            // tap is dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // Unlike bind, this ignores a non-decorator item instead of failing a cast.
            when (val decorator = items[adapterPosition]) {
                is SettingDecorator -> listener?.onSettingClicked(decorator)
            }
        }
    }

    interface OnSettingClickListener {
        fun onSettingClicked(decorator: SettingDecorator)
    }
}
