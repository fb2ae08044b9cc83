/*
 * Coarse connected or disconnected status that GattConnection publishes through its connection
 * state LiveData.
 */
package com.dalvano.android.ble;

import androidx.annotation.Keep;

@Keep
public enum ConnectionState {
    DISCONNECTED,
    CONNECTED,
}
