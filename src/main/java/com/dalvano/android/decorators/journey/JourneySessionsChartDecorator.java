/*
 * Turns a list of sessions into a styled line chart series and two summary labels. buildEntries
 * maps each session through SessionDecorator to a point of day and clamped value, and
 * createDataSet styles those points as one left-axis series. getAverageLevel averages the same
 * clamped values over the whole list, while getLevelName reads only the separately passed most
 * recent session. Nothing is cached: each call rereads the list, which is stored as the given
 * reference.
 */
package com.dalvano.android.decorators.journey;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dalvano.android.R;
import com.dalvano.android.decorators.SessionDecorator;
import com.dalvano.android.models.Session;
import com.dalvano.android.utils.ViewExtensions;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class JourneySessionsChartDecorator {
    /**
     * Used only for the level label. It may be null, and getLevelName then returns null.
     */
    private final Session mostRecentSession;
    /**
     * May be null. buildEntries then gives no points and getAverageLevel returns null.
     */
    private final List<Session> sessions;

    public JourneySessionsChartDecorator(Session mostRecentSession, List<Session> sessions) {
        this.mostRecentSession = mostRecentSession;
        this.sessions = sessions;
    }

    /**
     * Each session becomes one point: its day (epoch day, as the journey chart's x axis) on x and
     * its clamped value on y. A null list gives no points.
     */
    private final List<Entry> buildEntries() {
        ArrayList arrayList = new ArrayList();
        List<Session> list = this.sessions;
        if (list != null) {
            // asReversed gives a reversed view without copying. Because the later sort is stable,
            // sessions on the same day keep this reversed order.
            for (Session session : CollectionsKt.asReversed(list)) {
                SessionDecorator sessionDecorator = new SessionDecorator(session);
                // The creation time becomes a local date and then an epoch day count, so all
                // sessions from one day share one x value.
                arrayList.add(new Entry((float) ViewExtensions.toZonedDateTime(session.getCreation_date_time()).toLocalDate().toEpochDay(), sessionDecorator.getClampedValue()));
            }
            // The chart library expects entries in ascending x order, so they are sorted by
            // day after building.
            Collections.sort(arrayList, new EntryXComparator());
        }
        return arrayList;
    }

    public final String getAverageLevel() {
        String format;
        List<Session> list = this.sessions;
        if (list != null && !list.isEmpty()) {
            // Capacity hint only: for a list this is its size.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Session session : list) {
                arrayList.add(new SessionDecorator(session).getClampedValue());
            }
            // Example: clamped values 2.0, 3.0 and 3.5 average to 2.8333, which formats as "2.8".
            double average = CollectionsKt.averageOfFloat(arrayList);
            // Locale.ENGLISH keeps the decimal separator a period whatever the device locale.
            format = String.format(Locale.ENGLISH, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(average)}, 1));
        } else {
            // A null or empty list yields null rather than a number, so the average is never taken
            // over an empty list, which would give NaN.
            format = null;
        }
        return format;
    }

    public final String getLevelName() {
        Session session = this.mostRecentSession;
        if (session != null) {
            // A fresh decorator is built on each call, so the label follows the session's current
            // state.
            return new SessionDecorator(session).getLevelLabel();
        }
        return null;
    }

    public final ILineDataSet createDataSet(Context context, LineChart lineChart) {
        // The entries are rebuilt from the session list on every call.
        List<Entry> buildEntries = buildEntries();
        LineDataSet lineDataSet = new LineDataSet(buildEntries, "Keyto Level");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        lineDataSet.setCircleColor(ContextCompat.getColor(context, R.color.colorAccent));
        lineDataSet.setLineWidth(2.0f);
        lineDataSet.setCircleRadius(3.0f);
        lineDataSet.setFillColor(ContextCompat.getColor(context, R.color.colorTransparentAccent));
        // Fill alpha is on a 0 to 255 scale, so 65 is roughly a quarter of full opacity.
        lineDataSet.setFillAlpha(65);
        lineDataSet.setDrawCircleHole(false);
        // Hides the numeric label that would otherwise be drawn at each point.
        lineDataSet.setDrawValues(false);
        // LINEAR draws straight segments between consecutive points, with no smoothing.
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setHighLightColor(ContextCompat.getColor(context, R.color.colorChartHighlight));
        lineDataSet.setHighlightLineWidth(0.0f);
        return lineDataSet;
    }
}
