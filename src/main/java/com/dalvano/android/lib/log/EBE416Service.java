/*
 * Decodes a payload into the session's adc and adcTotal fields, with no subtraction and no
 * listener call.
 */
package com.dalvano.android.lib.log;

import com.dalvano.android.utils.LogTagged;

public final class EBE416Service implements LogTagged {
    private final transient DeviceSession session;
    private final transient byte[] value;

    public EBE416Service(DeviceSession deviceSession, byte[] value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceSession, "deviceSession");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        this.session = deviceSession;
        this.value = value;
    }

    public final void applyCounters() {
        byte[] bytes = kotlin.collections.ArraysKt.plus(new byte[]{0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(3, 4))));
        ByteParser.Parser parser = ByteParser.parser;
        // Reads bytes 3 and 4 masked to 12 bits, so 0x01,0x02 and 0xF1,0x02 both read 258. value
        // needs at least 7 bytes.
        int parseValue = parser.parseValue(bytes);
        this.session.setAdc(parseValue);
        // Reads bytes 5 and 6; each call overwrites both session fields.
        int parseValue2 = parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[]{0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(5, 6)))));
        this.session.setAdcTotal(parseValue2);
    }

    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }
}
