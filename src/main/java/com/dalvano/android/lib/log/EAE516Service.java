/*
 * Reads bytes 3 and 4 as one value, padded with two leading zero bytes to four before parsing, and
 * passes it to the listener without storing anything in the session.
 */
package com.dalvano.android.lib.log;

import com.dalvano.android.utils.LogTagged;

/**
 * EAE516Service: parse the gas value and call listener.onMeasureStart.
 */
public final class EAE516Service implements LogTagged {

    private final transient DeviceSession deviceSession;

    private final transient byte[] value;

    /**
     * @param session parent session.
     * @param value raw message bytes.
     */
    public EAE516Service(DeviceSession session, byte[] value) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(session, "deviceSession");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        this.deviceSession = session;
        this.value = value;
    }

    @Override
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }

    /**
     * Handle the gas state notification.
     */
    public void handleGasState() {
        byte[] gasValue;
        // Slicing 3..4 needs at least five bytes; a shorter message throws, and handleValue treats
        // that as a failed message.
        gasValue = kotlin.collections.ArraysKt.plus(new byte[] { 0, 0 },
                                  kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(3, 4))));
        this.deviceSession.getListener().onMeasureStart(ByteParser.parser.parseValue(gasValue));
    }
}
