/*
 * Immutable holder for an integer value with its isFinal flag, plus peak, humidity, offset and
 * baseHumidity numbers. Every field is final and set once by the constructor. The class declares
 * no setters, equals or hashCode, so two instances with equal fields still compare unequal with
 * equals.
 */
package com.dalvano.android.lib.log;

public final class HeatingValue {
    private final int value;
    private final boolean isFinal;
    private final int peak;
    private final int humidity;
    private final int offset;
    private final int baseHumidity;

    public HeatingValue(int value, boolean isFinal, int peak, int humidity, int adc, int current, int offset, int baseHumidity, int status) {
        this.value = value;
        this.isFinal = isFinal;
        this.peak = peak;
        this.humidity = humidity;
        this.offset = offset;
        this.baseHumidity = baseHumidity;
    }

    public final int getValue() {
        return this.value;
    }

    public final boolean isFinal() {
        return this.isFinal;
    }

    public final int getPeak() {
        return this.peak;
    }

    public final int getHumidity() {
        return this.humidity;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final int getBaseHumidity() {
        return this.baseHumidity;
    }
}
