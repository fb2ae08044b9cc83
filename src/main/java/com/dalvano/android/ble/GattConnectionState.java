/*
 * Steps of one connection attempt; hasTimeout marks the states in which setState arms the 15
 * second timeout, which is all but DISCONNECTED and CONNECTED.
 */
package com.dalvano.android.ble;

import androidx.annotation.Keep;

@Keep
public enum GattConnectionState {
    DISCONNECTED(false),
    CONNECTING(true),
    DISCOVERING_SERVICES(true),
    SCANNING(true),
    SUBSCRIBING(true),
    DISCONNECTING(true),
    CONNECTED(false);

    private final boolean hasTimeout;

    GattConnectionState(boolean hasTimeout) {
        this.hasTimeout = hasTimeout;
    }

    public final boolean getHasTimeout() {
        return this.hasTimeout;
    }
}
