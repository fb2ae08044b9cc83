// Stand-in for MPAndroidChart's LineChart: holds its data, axes, legend and description, and draws
// plainly: each data set as a polyline (filled below when asked) within the axis ranges, with the
// axis lines and the end labels of each axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private String mNoDataText = "No chart data available.";
    /**
     * The view does not override onTouchEvent, so these three flags change nothing on touch; the
     * library pans and zooms when they are set.
     */
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoomEnabled = false;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty set list also shows the no-data text here, while the library shows it only for
        // null data.
        if (mData == null || mData.getDataSets().isEmpty()) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mAxisLeft.getTextColor());
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setTextSize(dp(12f));
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        float left = getPaddingLeft() + dp(32f);
        float top = getPaddingTop() + dp(8f);
        float right = getWidth() - getPaddingRight() - dp(8f);
        float bottom = getHeight() - getPaddingBottom() - dp(24f);
        float[] xRange = range(mXAxis, true, null);
        for (ILineDataSet set : mData.getDataSets()) {
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
            float[] yRange = range(axis, false, set.getAxisDependency());
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - xRange[0]) / (xRange[1] - xRange[0]) * (right - left);
                float py = bottom - (e.getY() - yRange[0]) / (yRange[1] - yRange[0]) * (bottom - top);
                if (i == 0) {
                    line.moveTo(px, py);
                } else {
                    line.lineTo(px, py);
                }
            }
            canvas.save();
            canvas.clipRect(left, top, right, bottom);
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                Entry first = set.getEntryForIndex(0);
                Entry last = set.getEntryForIndex(set.getEntryCount() - 1);
                fill.lineTo(left + (last.getX() - xRange[0]) / (xRange[1] - xRange[0]) * (right - left), bottom);
                fill.lineTo(left + (first.getX() - xRange[0]) / (xRange[1] - xRange[0]) * (right - left), bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            // Only the line and the optional fill are drawn; circles, values and grid lines, which
            // the library draws by default, are not.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, mPaint);
            canvas.restore();
        }
        // The x axis always runs along the bottom edge, while the library places it by its XAxis
        // position, top by default.
        drawAxis(canvas, mXAxis, xRange, left, bottom, right, bottom);
        if (mAxisLeft.isEnabled()) {
            drawAxis(canvas, mAxisLeft, range(mAxisLeft, false, YAxis.AxisDependency.LEFT), left, bottom, left, top);
        }
        if (mAxisRight.isEnabled()) {
            drawAxis(canvas, mAxisRight, range(mAxisRight, false, YAxis.AxisDependency.RIGHT), right, bottom, right, top);
        }
    }

    private void drawAxis(Canvas canvas, AxisBase axis, float[] range, float x0, float y0, float x1, float y1) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(axis.getAxisLineColor());
            mPaint.setStrokeWidth(dp(1f));
            canvas.drawLine(x0, y0, x1, y1, mPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            boolean horizontal = y0 == y1;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(axis.getTextColor());
            mPaint.setTextSize(dp(axis.getTextSize()));
            mPaint.setTextAlign(horizontal ? Paint.Align.CENTER : Paint.Align.RIGHT);
            float dx = horizontal ? 0f : -dp(4f);
            float dy = horizontal ? dp(axis.getTextSize()) + dp(4f) : 0f;
            canvas.drawText(axis.getValueFormatter().getAxisLabel(range[0], axis), x0 + dx, y0 + dy, mPaint);
            canvas.drawText(axis.getValueFormatter().getAxisLabel(range[1], axis), x1 + dx, y1 + dy, mPaint);
        }
    }

    private float[] range(AxisBase axis, boolean xValues, YAxis.AxisDependency dependency) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            if (dependency != null && set.getAxisDependency() != dependency) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                float v = xValues ? set.getEntryForIndex(i).getX() : set.getEntryForIndex(i).getY();
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        if (axis.isAxisMinCustom()) {
            min = axis.getAxisMinimum();
        }
        if (axis.isAxisMaxCustom()) {
            max = axis.getAxisMaximum();
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        } else if (min == max) {
            // A flat range is widened upward only, while the library widens both ends by one;
            // without custom limits no extra space is added, where library y axes add ten percent
            // at each end.
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
