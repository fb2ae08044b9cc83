/*
 * Writes an injected DeviceManager straight into a DeviceService's public field.
 */
package com.dalvano.android.services;

import com.dalvano.android.lib.log.DeviceManager;

public final class DeviceServiceInjector {
    public static void setDeviceManager(DeviceService deviceService, DeviceManager deviceManager) {
        deviceService.deviceManager = deviceManager;
    }
}
