/*
 * Outcome codes GattConnection records as its ConnectionResult: CONNECTED on success, the others
 * name a failure cause.
 */
package com.dalvano.android.ble;

import androidx.annotation.Keep;

@Keep
public enum ConnectionResultCode {
    CONNECTED,
    GATT_133,
    PROTOCOL_ERROR,
    NO_GATT,
    SCAN_FAILED,
    SDP_FAILED,
    SUBSCRIPTION_FAILED,
    CANCELLED,
    TIMEOUT,
    DISCONNECTED,
}
