/*
 * Callback that receives a discovered device controller.
 */
package com.dalvano.android.lib.log;

public interface DeviceListener {
    void onDeviceFound(DeviceController deviceController);
}
