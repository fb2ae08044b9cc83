/*
 * Decodes a payload: byte 5 becomes the session's baseNoGas, and bytes 7-8 become its gas index,
 * which is also reported through onCount.
 */
package com.dalvano.android.lib.log;

import com.dalvano.android.utils.LogTagged;

public final class EBE428Service implements LogTagged {
    private final transient DeviceSession session;
    private final transient byte[] value;

    public EBE428Service(DeviceSession deviceSession, byte[] value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceSession, "deviceSession");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        this.session = deviceSession;
        this.value = value;
    }

    public final void applyMode() {
        byte[] bytes = kotlin.collections.ArraysKt.plus(new byte[]{0, 0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(5, 5))));
        ByteParser.Parser parser = ByteParser.parser;
        // A single byte padded to four, so the value ranges from 0 to 255; value needs at least 9
        // bytes.
        int parseValue = parser.parseValue(bytes);
        this.session.setBaseNoGas(parseValue);
        int parseValue2 = parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[]{0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(7, 8)))));
        this.session.setGasIndex(parseValue2);
        // Runs after setGasIndex with the same number, so the listener and the session agree when
        // the callback fires.
        this.session.getListener().onCount(parseValue2);
    }

    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }
}
