/*
 * Renders a mixed list of detail items in a RecyclerView. getItemViewType maps each item's runtime
 * class to a view type id, onCreateViewHolder inflates the matching layout and holder for that id,
 * and onBindViewHolder casts both holder and item back using the same id. All three methods must
 * agree on this mapping, because binding trusts holder.itemViewType to describe the item at that
 * position.
 */
package com.dalvano.android.ui.weights

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.decorators.RowDecorator
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.ui.adapters.EmptyViewHolder
import com.dalvano.android.ui.adapters.SectionViewHolder
import com.dalvano.android.ui.adapters.TextRowViewHolder

class WeightDetailAdapter(private val items: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {

        // Any item that is neither a RowDecorator nor a LabeledItem is shown as a
        // footer.
        return items[position].let {
            when (it) {
                is RowDecorator -> {
                    ViewType.Row.typeId
                }
                is LabeledItem -> {
                    ViewType.SectionTitle.typeId
                }
                else -> {
                    ViewType.Footer.typeId
                }
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position]

        // The casts below succeed because a holder created for the Row or SectionTitle id only
        // receives positions whose item produced that same id in getItemViewType.
        when (holder.itemViewType) {
            ViewType.Row.typeId -> {
                (holder as TextRowViewHolder).bind(item as RowDecorator)
            }
            ViewType.SectionTitle.typeId -> {
                (holder as SectionViewHolder).bind(item as LabeledItem)
            }
            else -> {
                // 'Footer' item, no additional binding needed
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(viewGroup.context)

        // Ids other than Row and SectionTitle fall to the footer layout, matching the else branch
        // in getItemViewType, so every id yields a holder; footer holders are never bound.
        return when (viewType) {
            ViewType.Row.typeId -> {
                val view = inflater.inflate(R.layout.item_row, viewGroup, false)
                TextRowViewHolder(view)
            }
            ViewType.SectionTitle.typeId -> {
                val view = inflater.inflate(R.layout.item_section_title, viewGroup, false)
                SectionViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_footer, viewGroup, false)
                EmptyViewHolder(view)
            }
        }
    }

    /**
     * These numbers are what RecyclerView passes around as view types, so they must stay distinct;
     * onCreateViewHolder and onBindViewHolder tell the three kinds apart only by them.
     */
    private enum class ViewType(val typeId: Int) {
        Row(0),
        SectionTitle(1),
        Footer(2)
    }

}
