/*
 * Decodes a byte payload into seven DeviceSession fields and calls no listener. It reads several
 * of the same offsets as EAE530Service (3-4, 5, 8-9, 10-11, 14, 18) plus byte 12, but stores them
 * under different session fields.
 */
package com.dalvano.android.lib.log;

import com.dalvano.android.utils.LogTagged;

public final class EAE531Service implements LogTagged {
    private final transient DeviceSession session;
    private final transient byte[] value;

    public EAE531Service(DeviceSession deviceSession, byte[] value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceSession, "deviceSession");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        this.session = deviceSession;
        this.value = value;
    }

    public final void applyStatus() {
        // Each field is left-padded with zeros to four bytes before parsing.
        byte[] bytes = kotlin.collections.ArraysKt.plus(new byte[]{0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(3, 4))));
        ByteParser.Parser parser = ByteParser.parser;
        // Bytes 3 and 4 minus 10 become the minimum ADC, so raw 0x00,0x64 gives 100 - 10 = 90.
        // value must hold at least 19 bytes.
        int parseValue = parser.parseValue(bytes) - 10;
        // True only when byte 5 is exactly 1.
        boolean complete = parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[]{0, 0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(5, 5))))) == 1;
        // Two-byte fields keep 12 bits, giving 0 to 4095; e.g. 0xF0,0x10 reads as 0x010 = 16.
        int parseValue2 = parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[]{0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(8, 9)))));
        int parseValue3 = parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[]{0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(10, 11)))));
        // Byte 12 alone, so the value ranges from 0 to 255.
        int parseValue4 = parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[]{0, 0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(12, 12)))));
        int parseValue5 = parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[]{0, 0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(14, 14)))));
        int parseValue6 = parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[]{0, 0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(18, 18)))));
        // All seven setters run unconditionally, so each payload overwrites these fields,
        // including the gas that EAE530Service needs before it builds a HeatingValue.
        this.session.setMinAdc(parseValue);
        this.session.setComplete(complete);
        this.session.setGas(parseValue2);
        this.session.setGasIndexStart(parseValue3);
        this.session.setFuel(parseValue4);
        this.session.setTemperature(parseValue5);
        this.session.setPulse(parseValue6);
    }

    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }
}
