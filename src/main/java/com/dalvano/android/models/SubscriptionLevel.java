/*
 * Lists four subscription levels with their lowercase string forms, which getLevel returns for
 * each constant.
 */
package com.dalvano.android.models;

public enum SubscriptionLevel {
    FREE("free"),
    LIFETIME("lifetime"),
    PREMIUM("premium"),
    CT_WEIGHT_LOSS("ct_weight_loss");
    
    private final String level;

    private SubscriptionLevel(String level) {
        this.level = level;
    }

    public final String getLevel() {
        return this.level;
    }
}
