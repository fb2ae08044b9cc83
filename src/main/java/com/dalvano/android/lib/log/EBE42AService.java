/*
 * Reads a code from bytes 9-10, triggers the session's updateKp, and then passes the code to the
 * listener's onError.
 */
package com.dalvano.android.lib.log;

import com.dalvano.android.utils.LogTagged;

public final class EBE42AService implements LogTagged {
    private final transient DeviceSession session;
    private final transient byte[] value;

    public EBE42AService(DeviceSession deviceSession, byte[] value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceSession, "deviceSession");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        this.session = deviceSession;
        this.value = value;
    }

    public final void resetAndApply() {
        byte[] bytes = kotlin.collections.ArraysKt.plus(new byte[]{0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(9, 10))));
        // Needs at least 11 bytes; the code ranges from 0 to 4095 and is not stored in the
        // session.
        int parseValue = ByteParser.parser.parseValue(bytes);
        // updateKp runs before the listener is told, so the listener sees the session after that
        // update.
        this.session.updateKp();
        this.session.getListener().onError(parseValue);
    }

    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }
}
