/*
 * Draws a full circular progress ring. onDraw strokes a complete track in the unfilled colour,
 * then overdraws a clockwise arc from twelve o'clock in the primary colour. Progress is kept as a
 * percentage, and both setters trigger a redraw.
 */
package com.dalvano.android.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalvano.android.R;

public class DonutProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Percentage filled, expected as 0..100; onDraw clamps it, so 150 draws a full ring and
     * negative values draw nothing.
     */
    private float progress;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // No stroke cap is set, so arc ends are flat, unlike the rounded ends of ArcProgress.
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Convenience overload that widens an int percentage and forwards to the float setter.
     */
    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke width is inset so the centred stroke stays inside the view bounds.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorRingUnfilled));
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // Starts at -90, which is twelve o'clock; progress 25 gives 360 * 25 / 100 = 90 degrees, a
        // quarter ring.
        canvas.drawArc(bounds, -90, 360 * Math.min(Math.max(progress, 0) / 100, 1), false, paint);
    }
}
