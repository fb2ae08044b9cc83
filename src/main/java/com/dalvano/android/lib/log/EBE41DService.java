/*
 * Holds a session and a payload; flushLog only forwards an onStarted callback to the session's
 * listener.
 */
package com.dalvano.android.lib.log;

import com.dalvano.android.utils.LogTagged;

public final class EBE41DService implements LogTagged {
    private final transient DeviceSession session;
    private final transient byte[] value;

    public EBE41DService(DeviceSession deviceSession, byte[] value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceSession, "deviceSession");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        this.session = deviceSession;
        this.value = value;
    }

    public final void flushLog() {
        // The listener is fetched at call time, so whichever listener the session holds at that
        // moment receives the event.
        this.session.getListener().onStarted();
    }

    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }
}
