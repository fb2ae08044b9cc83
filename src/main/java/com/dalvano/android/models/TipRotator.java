/*
 * Picks one tip from a non-empty array based on a progress percentage. It remembers the lowest
 * percentage seen across calls, so the order of calls changes the results.
 */
package com.dalvano.android.models;

public final class TipRotator {
    private Double cachedLowestProgressPercentSeen;
    private final String[] tips;

    public TipRotator(String[] tips) {
        boolean isEmpty;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tips, "tips");
        this.tips = tips;
        if (tips.length == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        // Throws IllegalStateException for an empty array, since there would be no tip to return.
        if (!(!isEmpty)) {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    // Maps the progress made since the lowest value seen onto the range of tip indices.
    public final int calculateTipIndex(double progressPercent) {
        // With 5 tips, a first call at 20 stores 20 and returns 0. A later call at 60 returns
        // round(40 / 80 * 4) = 2, and a call at 100 returns 4. If the lowest value seen is exactly
        // 100, the range is zero and the method returns 0 instead of dividing.
        Double cachedLowest = this.cachedLowestProgressPercentSeen;
        double min = Math.min(cachedLowest != null ? cachedLowest.doubleValue() : progressPercent, progressPercent);
        this.cachedLowestProgressPercentSeen = Double.valueOf(min);
        double length = (double) (this.tips.length - 1);
        Double.isNaN(length);
        double range = 100.0d - min;
        if (range == 0.0d) {
            return 0;
        }
        return kotlin.math.MathKt.roundToInt((progressPercent - min) / range * length);
    }

    public final String stringAtState(double progressPercent) {
        return this.tips[calculateTipIndex(progressPercent)];
    }
}
