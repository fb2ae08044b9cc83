/*
 * Lists the kinds of session problems, each with a lowercase string code that getValue returns.
 */
package com.dalvano.android.lib.log;

public enum SessionIssue {
    NO_BLOW("no_blow"),
    NO_KP("no_kp"),
    PAIRING("pairing"),
    LOW_NO_GAS_RATIO("low_no_gas_ratio"),
    LOW_BATTERY("low_battery"),
    HIGH_BATTERY("high_battery");
    
    private final String value;

    SessionIssue(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

}
