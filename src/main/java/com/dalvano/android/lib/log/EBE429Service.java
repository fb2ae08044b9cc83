/*
 * Decodes a payload into adc and adcTotal from bytes 7-8 and 9-10, not from the 3-4 and 5-6 that
 * EBE416Service uses, and reports both values to the listener.
 */
package com.dalvano.android.lib.log;

import com.dalvano.android.utils.LogTagged;

public final class EBE429Service implements LogTagged {
    private final transient DeviceSession session;
    private final transient byte[] value;

    public EBE429Service(DeviceSession deviceSession, byte[] value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceSession, "deviceSession");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        this.session = deviceSession;
        this.value = value;
    }

    public final void applyPair() {
        byte[] bytes = kotlin.collections.ArraysKt.plus(new byte[]{0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(7, 8))));
        ByteParser.Parser parser = ByteParser.parser;
        // Needs at least 11 bytes; each field ranges from 0 to 4095 after masking.
        int parseValue = parser.parseValue(bytes);
        this.session.setAdc(parseValue);
        int parseValue2 = parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[]{0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(9, 10)))));
        this.session.setAdcTotal(parseValue2);
        // Both setters run first; then onPulse receives the adc value and onMark receives the
        // total, in that order.
        this.session.getListener().onPulse(parseValue);
        this.session.getListener().onMark(parseValue2);
    }

    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }
}
