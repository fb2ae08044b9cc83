/*
 * Maps each device error to a fixed integer code, 0 to 2 in declaration order, which getCode
 * returns.
 */
package com.dalvano.android.models;

public enum DeviceErrorCode {
    DeviceInUse(0),
    NoInternet(1),
    FirmwareUnsupported(2);
    
    private final int code;

    private DeviceErrorCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
