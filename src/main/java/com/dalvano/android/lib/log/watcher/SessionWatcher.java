/*
 * Decides whether a progress callback may update a device session's sequence number. A callback is
 * ignored unless the session has a start time and a calibration object; the reading checks in
 * propagateData then run before the sequence is stored. The listener is kept from construction.
 */
package com.dalvano.android.lib.log.watcher;

import com.dalvano.android.lib.log.DeviceSession;

import kotlin.jvm.internal.Intrinsics;

/**
 * Watches the progress of a device session.
 */
public final class SessionWatcher {
    private final DeviceSession session;
    private final DeviceSession.SessionListener listener;

    public SessionWatcher(DeviceSession session, DeviceSession.SessionListener listener) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.session = session;
        this.listener = listener;
    }

    private final void propagateData(Reserved reservedData) {
        // Checks current, temperature, gas index start, fuel and pulse in that order, and returns
        // normally as soon as one is null.
        Integer current = session.getCurrent();
        if (current != null) {
            current.intValue();
            Integer temperature = session.getTemperature();
            if (temperature != null) {
                temperature.intValue();
                Integer gasIndex = session.getGasIndexStart();
                if (gasIndex != null) {
                    gasIndex.intValue();
                    Integer fuel = session.getFuel();
                    if (fuel != null) {
                        fuel.intValue();
                        Integer pulse = session.getPulse();
                        if (pulse != null) {
                            pulse.intValue();
                            // Fails with a NullPointerException once every reading is present
                            throw null;
                        }
                        return;
                    }
                }
            }
        }
    }

    public final void onProgress(int sequence) {
        // Both early returns leave the stored sequence unchanged.
        if (session.getStartedAt() == null) {
            return;
        }
        Reserved reservedData = session.getCalibration();
        if (reservedData == null) {
            return;
        }
        propagateData(reservedData);
        // The sequence is stored only after propagateData returns normally.
        session.setSequence(sequence);
    }
}
