/*
 * Immutable triple of step, adc and value integers fixed at construction; with no equals of its
 * own, instances compare by identity.
 */
package com.dalvano.android.lib.log;

public final class LogSample {
    private final int step;
    private final int adc;
    private final int value;

    public LogSample(int step, int adc, int value) {
        this.step = step;
        this.adc = adc;
        this.value = value;
    }

    public final int getStep() {
        return this.step;
    }

    public final int getAdc() {
        return this.adc;
    }

    public final int getValue() {
        return this.value;
    }
}
