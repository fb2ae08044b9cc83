/*
 * Chart label formatter that truncates each float to an Int, so 2.9 becomes 2, and shows the
 * levelLabel that LevelFormatter gives for it.
 */
package com.dalvano.android.lib.chart

import com.dalvano.android.decorators.LevelFormatter
import com.github.mikephil.charting.formatter.ValueFormatter

class CapAtSixFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String = LevelFormatter(value.toInt()).levelLabel
}
