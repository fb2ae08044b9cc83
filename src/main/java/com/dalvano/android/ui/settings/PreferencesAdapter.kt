/*
 * Renders a mixed preferences list, choosing a row for each element by its runtime type: toggles
 * become switch rows, weight-unit entries become a radio pair, and labeled items become section
 * titles. getItemViewType maps each type to a PreferenceType number. onCreateViewHolder inflates
 * the layout for that number, and onBindViewHolder casts both holder and item back by the same
 * number. User changes leave through the one shared listener field, which is read when an event
 * fires rather than when a row is bound.
 */
package com.dalvano.android.ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvano.android.R
import com.dalvano.android.decorators.LabeledItem
import com.dalvano.android.decorators.shared.SettingsWeightUnitDecorator
import com.dalvano.android.program.state.TitledToggle
import com.dalvano.android.models.WeightUnit
import com.dalvano.android.ui.adapters.SectionViewHolder
import com.dalvano.android.ui.adapters.SwitchViewHolder

class PreferencesAdapter(
    private val context: Context,
    private val items: List<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when a toggle or radio changes, so assigning it after the adapter is attached
     * still takes effect; while it is null, user changes are dropped.
     */
    var listener: PreferenceListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * If one object matched more than one of these types, the first matching branch would decide
     * its row, so the order of checks matters.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is TitledToggle -> PreferenceType.Switch.value
            is SettingsWeightUnitDecorator -> PreferenceType.Radio.value
            is LabeledItem -> PreferenceType.SectionTitle.value
            else -> -1
        }
    }

    /**
     * The holder was created for the same view type as this position, so each holder cast lines up
     * with its item cast. The switch callback reports only the new state, not which toggle
     * changed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder.itemViewType) {
            PreferenceType.Switch.value -> {
                holder as SwitchViewHolder
                holder.bind(item as TitledToggle) { enabled ->
                    listener?.onSwitchChanged(enabled)
                }
            }
            PreferenceType.Radio.value -> {
                holder as WeightUnitViewHolder
                holder.bind(item as SettingsWeightUnitDecorator)
            }
            PreferenceType.SectionTitle.value -> {
                holder as SectionViewHolder
                holder.bind(item as LabeledItem)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            PreferenceType.Switch.value -> SwitchViewHolder(inflater.inflate(R.layout.item_setting_toggle, viewGroup, false))
            PreferenceType.Radio.value -> WeightUnitViewHolder(inflater.inflate(R.layout.item_setting_weight_unit, viewGroup, false))
            else -> SectionViewHolder(inflater.inflate(R.layout.item_section_title, viewGroup, false))
        }
    }

    interface PreferenceListener {
        fun onWeightUnitChanged(unit: WeightUnit)
        fun onSwitchChanged(enabled: Boolean)
    }

    /**
     * Declared inner so it can reach the adapter's listener field.
     */
    private inner class WeightUnitViewHolder(private val rootView: View): RecyclerView.ViewHolder(rootView) {
        private val unitGroup = rootView.findViewById<RadioGroup>(R.id.radio_group_weight_unit)
        private val metricButton = rootView.findViewById<RadioButton>(R.id.radio_button_weight_unit_metric)
        private val imperialButton = rootView.findViewById<RadioButton>(R.id.radio_button_weight_unit_imperial)

        /**
         * Checks the button for the decorator's current unit, then maps the group's checked id
         * back to a unit. For example, tapping the imperial button reports WeightUnit.Imperial,
         * and any other id is ignored.
         */
        fun bind(decorator: SettingsWeightUnitDecorator) {
            when (decorator.unit) {
                WeightUnit.Metric -> metricButton?.isChecked = true
                WeightUnit.Imperial -> imperialButton?.isChecked = true
            }
            unitGroup?.setOnCheckedChangeListener { _, id ->
                when(id) {
                    R.id.radio_button_weight_unit_metric -> listener?.onWeightUnitChanged(WeightUnit.Metric)
                    R.id.radio_button_weight_unit_imperial -> listener?.onWeightUnitChanged(WeightUnit.Imperial)
                }
            }
        }
    }

    /**
     * The numbers serve as the RecyclerView view types and must stay distinct.
     */
    private enum class PreferenceType(val value: Int) {
        Switch(0),
        Radio(1),
        SectionTitle(2),
    }

}
