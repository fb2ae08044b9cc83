/*
 * Draws a progress gauge as a 270-degree open ring with a gap at the bottom. One paint is shared:
 * onDraw first strokes the full track in the unfilled colour, then overdraws the filled part in
 * the primary colour. setProgress stores a fraction and requests a redraw.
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

public class ArcProgress extends View {
    /**
     * Sweep of the full track in degrees; the remaining 90 degrees form the gap.
     */
    private static final float ARC_ANGLE = 270;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Fraction of the track to fill; onDraw clamps it to 0..1, so 1.4 draws full and -0.2 draws
     * nothing.
     */
    private float progress;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval, so insetting by half its width keeps the 8dp stroke
        // inside the view.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Canvas angles run clockwise from three o'clock: 90 + (360 - 270) / 2 = 135, so the arc
        // runs from lower left over the top to 405, which is 45 degrees at lower right.
        float start = 90 + (360 - ARC_ANGLE) / 2;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorRingUnfilled));
        canvas.drawArc(bounds, start, ARC_ANGLE, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // Sweep scales with the clamped fraction; for progress 0.5 it is 270 * 0.5 = 135 degrees
        // from the same start.
        canvas.drawArc(bounds, start, ARC_ANGLE * Math.min(Math.max(progress, 0), 1), false, paint);
    }
}
