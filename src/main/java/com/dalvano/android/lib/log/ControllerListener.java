/*
 * Callbacks for connecting, disconnecting and each received byte array.
 */
package com.dalvano.android.lib.log;

public interface ControllerListener {
    void onConnected();

    void onData(byte[] data);

    void onDisconnected();
}
