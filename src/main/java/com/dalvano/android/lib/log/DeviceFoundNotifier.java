/*
 * Holds a listener and a device name so the device-found callback can be posted to a Handler and
 * run later on that Handler's thread.
 */
package com.dalvano.android.lib.log;

final class DeviceFoundNotifier implements Runnable {

    final DeviceManager.DeviceListener listener;
    final String deviceName;

    @Override
    public final void run() {

        listener.onDeviceFound(deviceName);
    }

    DeviceFoundNotifier(DeviceManager.DeviceListener listener, String deviceName) {
        super();
        this.listener = listener;
        this.deviceName = deviceName;
    }
}
