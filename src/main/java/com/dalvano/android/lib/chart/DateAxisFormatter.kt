/*
 * Chart axis formatter that reads each value as a count of days since the epoch, dropping any
 * fraction, and prints the English short month name and the day number.
 */
package com.dalvano.android.lib.chart

import com.github.mikephil.charting.formatter.ValueFormatter
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class DateAxisFormatter : ValueFormatter() {

    private val dateFormatter = DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH)

    override fun getFormattedValue(value: Float): String =
        dateFormatter.format(LocalDate.ofEpochDay(value.toLong()))
}
