// Stand-in for MPAndroidChart's ILineDataSet: what the plain chart renderer reads from a line
// data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    float getLineWidth();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();
}
