/*
 * Pairs the two weight units with the lowercase strings imperial and metric, which getValue
 * returns.
 */
package com.dalvano.android.models;

public enum WeightUnit {
    Imperial("imperial"),
    Metric("metric");
    
    private final String value;

    private WeightUnit(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
