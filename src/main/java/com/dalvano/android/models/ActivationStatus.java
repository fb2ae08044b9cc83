/*
 * Pairs each activation state with its lowercase string form, which getStatus returns for that
 * constant.
 */
package com.dalvano.android.models;

public enum ActivationStatus {
    Active("active"),
    Requested("requested"),
    Inactive("inactive");
    
    private final String status;

    private ActivationStatus(String status) {
        this.status = status;
    }

    public final String getStatus() {
        return this.status;
    }
}
