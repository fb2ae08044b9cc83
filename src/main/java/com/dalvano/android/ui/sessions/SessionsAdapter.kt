/*
 * Shows a mixed list of items in a RecyclerView as rows, section titles or footers, picking the
 * layout from each item's runtime type. getItemViewType maps an item to a type code,
 * onCreateViewHolder inflates the layout and holder for that code, and onBindViewHolder casts the
 * holder and item back using the same code. All three methods must agree on the mapping, or the
 * casts fail.
 */
package com.dalvano.android.ui.sessions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.decorators.RowDecorator
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.ui.adapters.EmptyViewHolder
import com.dalvano.android.ui.adapters.SectionViewHolder
import com.dalvano.android.ui.adapters.TextRowViewHolder

class SessionsAdapter(
    private val items: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The Int values are what RecyclerView receives as view types, so each must stay distinct for
     * the switches below to tell them apart.
     */
    private enum class ViewType(val value: Int) {
        Row(0), SectionTitle(1), Footer(2)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any item that is not a RowDecorator or LabeledItem gets the footer type.
     */
    override fun getItemViewType(position: Int): Int {
        // RowDecorator is tested first, so an item that is also a LabeledItem is shown as a row.
        return when (items[position]) {
            is RowDecorator -> ViewType.Row.value
            is LabeledItem -> ViewType.SectionTitle.value
            else -> ViewType.Footer.value
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Footer holders have no branch here, so footer items are inflated but never given their
        // item.
        when (holder.itemViewType) {
            ViewType.Row.value -> {
                (holder as TextRowViewHolder).bind(item as RowDecorator)
            }
            ViewType.SectionTitle.value -> {
                (holder as SectionViewHolder).bind(item as LabeledItem)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

        return when (viewType) {
            ViewType.Row.value -> {
                val view = inflater.inflate(R.layout.item_row, viewGroup, false)
                TextRowViewHolder(view)
            }
            ViewType.SectionTitle.value -> {
                val view = inflater.inflate(R.layout.item_section_title, viewGroup, false)
                SectionViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_footer, viewGroup, false)
                EmptyViewHolder(view)
            }
        }
    }
}
