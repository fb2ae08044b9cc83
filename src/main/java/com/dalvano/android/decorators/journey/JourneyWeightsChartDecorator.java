/*
 * Builds the weight line chart series and its summary texts for the current user. buildEntries
 * converts each weight through WeightDecorator into the unit from the current user's settings.
 * createDataSet uses those points first to pad the chart's left axis and then to fill the styled
 * series. The unit is read from User.Companion.getCurrentUser() at call time rather than stored,
 * so a changed unit shows on the next call.
 */
package com.dalvano.android.decorators.journey;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dalvano.android.R;
import com.dalvano.android.decorators.WeightDecorator;
import com.dalvano.android.decorators.WeightValue;
import com.dalvano.android.models.User;
import com.dalvano.android.models.Weight;
import com.dalvano.android.models.WeightUnit;
import com.dalvano.android.utils.ViewExtensions;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class JourneyWeightsChartDecorator {
    /**
     * Source of the latest weight label. When null, getLatestWeight returns null.
     */
    private final Weight latestSession;
    /**
     * May be null, and buildEntries then gives no points. The reference is stored without copying.
     */
    private final List<Weight> sessions;

    public JourneyWeightsChartDecorator(Weight latestSession, List<Weight> sessions) {
        this.latestSession = latestSession;
        this.sessions = sessions;
    }

    /**
     * Starts from 0, so the result is never below 0. For y values 70.5 and 72.0 it returns 72.0.
     */
    private final float getMaxValue(List<? extends Entry> list) {
        float f = 0.0f;
        for (Object obj : list) {
            f = Math.max(f, ((Entry) obj).getY());
        }
        return f;
    }

    /**
     * Starts from Float.MAX_VALUE, which an empty list would return unchanged. createDataSet calls
     * it only with a non-empty list.
     */
    private final float getMinValue(List<? extends Entry> list) {
        float f = Float.MAX_VALUE;
        for (Object obj : list) {
            f = Math.min(f, ((Entry) obj).getY());
        }
        return f;
    }

    /**
     * x is the creation day (epoch day, as the journey chart's x axis), and y is the weight in the
     * user's unit. Entries are sorted by x, as the chart library expects.
     */
    private final List<Entry> buildEntries() {
        ArrayList arrayList = new ArrayList();
        List<Weight> list = this.sessions;
        if (list != null) {
            for (Weight weight : CollectionsKt.asReversed(list)) {
                // A WeightDecorator is built for each weight, with the unit read again from the
                // current user's settings.
                WeightDecorator weightDecorator = new WeightDecorator(weight, User.Companion.getCurrentUser().getSettings().weightUnit());
                // The weight in the user's unit is cast to float for the y value. The x value is
                // the epoch day of the creation time.
                arrayList.add(new Entry((float) ViewExtensions.toZonedDateTime(weight.getCreation_date_time()).toLocalDate().toEpochDay(), (float) weightDecorator.getWeightInUnit()));
            }
            Collections.sort(arrayList, new EntryXComparator());
        }
        return arrayList;
    }

    /**
     * Null when no latest weight was given. Otherwise it is the value label in the current user's
     * unit.
     */
    public final String getLatestWeight() {
        Weight weight = this.latestSession;
        if (weight != null) {
            return new WeightDecorator(weight, User.Companion.getCurrentUser().getSettings().weightUnit()).getValueLabel();
        }
        return null;
    }

    public final String getWeightChangeText() {
        User.UserCompanion companion = User.Companion;
        // Wraps the current user's overall weight change in a WeightValue with the user's unit,
        // then turns its display weight into text with String.valueOf.
        return String.valueOf(new WeightValue(companion.getCurrentUser().getWeightChange(), companion.getCurrentUser().getSettings().weightUnit()).getDisplayWeight());
    }

    public final ILineDataSet createDataSet(Context context, LineChart lineChart) {
        AxisBase axisLeft;
        AxisBase axisLeft2;
        List<Entry> buildEntries = buildEntries();
        // With no entries the axis bounds are left untouched, since the min and max helpers would
        // give Float.MAX_VALUE and 0.
        if (!buildEntries.isEmpty()) {
            float maxValue = getMaxValue(buildEntries);
            float minValue = getMinValue(buildEntries);
            // Pad the left axis around the data range; non-metric units get wider padding
            float f = User.Companion.getCurrentUser().getSettings().weightUnit() == WeightUnit.Metric ? 5.0f : 10.0f;
            // Example: metric values from 70 to 75 give a left axis from 65 to 80, and the same
            // numbers in another unit give 60 to 85. Each bound is set only when a chart with a
            // left axis is passed.
            if (!(lineChart == null || (axisLeft2 = lineChart.getAxisLeft()) == null)) {
                axisLeft2.setAxisMaximum(maxValue + f);
            }
            if (!(lineChart == null || (axisLeft = lineChart.getAxisLeft()) == null)) {
                axisLeft.setAxisMinimum(minValue - f);
            }
        }
        // The series is created even when no chart is passed, and also when there are no entries.
        LineDataSet lineDataSet = new LineDataSet(buildEntries(), "Weight");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(ContextCompat.getColor(context, R.color.colorWeight));
        lineDataSet.setCircleColor(ContextCompat.getColor(context, R.color.colorWeight));
        lineDataSet.setLineWidth(2.0f);
        lineDataSet.setCircleRadius(5.0f);
        // A 2.5 hole inside a 5.0 circle leaves a ring half the circle's radius wide.
        lineDataSet.setCircleHoleRadius(2.5f);
        // Turns on the area fill under the line. With fill alpha 1 out of 255, the fill is nearly
        // transparent.
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(ContextCompat.getColor(context, R.color.colorWeight));
        lineDataSet.setFillAlpha(1);
        lineDataSet.setDrawValues(false);
        // HORIZONTAL_BEZIER draws smoothed curves between points instead of the straight segments
        // used by the sessions chart.
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setHighLightColor(ContextCompat.getColor(context, R.color.colorChartHighlight));
        lineDataSet.setHighlightLineWidth(0.0f);
        return lineDataSet;
    }
}
