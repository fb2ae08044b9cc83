/*
 * Decodes a byte payload into the shared DeviceSession and, once the session holds a gas value,
 * feeds a HeatingValue to the blow calculations. applyResponse reads fixed byte offsets, reports
 * the first field to a SessionWatcher built from the session and its listener, writes the decoded
 * fields to the session, and then builds the heating value. The BlowCalculator methods delegate to
 * BlowCalculations helpers with this instance, and 101 serves as the lower limit.
 */
package com.dalvano.android.lib.log;

import com.dalvano.android.lib.log.watcher.SessionWatcher;
import com.dalvano.android.utils.LogTagged;

public final class EAE530Service implements LogTagged, BlowCalculator {
    private final transient SessionWatcher calculator;
    private final int code = 101;
    private final transient DeviceSession session;
    private final transient byte[] value;

    public EAE530Service(DeviceSession deviceSession, byte[] value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceSession, "deviceSession");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        this.session = deviceSession;
        this.value = value;
        // Must come after the session is assigned; otherwise getSession would still return null
        // here.
        this.calculator = new SessionWatcher(getSession(), getSession().getListener());
    }

    @Override // com.dalvano.android.lib.log.BlowCalculator
    public int getLowerLimit() {
        return this.code;
    }

    @Override // com.dalvano.android.lib.log.BlowCalculator
    public int getUpperLimit() {
        return BlowCalculator.BlowCalculations.getFixedValue(this);
    }

    @Override // com.dalvano.android.lib.log.BlowCalculator
    public DeviceSession getSession() {
        return this.session;
    }

    @Override // com.dalvano.android.lib.log.BlowCalculator
    public double computeValue(HeatingValue heatingValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(heatingValue, "heatingValue");
        return BlowCalculator.BlowCalculations.computeRatio(this, heatingValue);
    }

    public final void applyResponse() {
        // Each field is left-padded with zeros to four bytes before parsing.
        byte[] bytes = kotlin.collections.ArraysKt.plus(new byte[]{0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(3, 4))));
        ByteParser.Parser parser = ByteParser.parser;
        // Reads bytes 3 and 4 (IntRange is inclusive) and subtracts 10, so raw 0x00,0x2A gives 42
        // - 10 = 32, and raw values below 10 go negative. value needs at least 19 bytes, because
        // the last field read is byte 18.
        int parseValue = parser.parseValue(bytes) - 10;
        boolean ready;
        // Ready only when raw byte 5 is exactly 1; 0 or any other value gives false.
        if (parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[]{0, 0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(5, 5))))) == 1) {
            ready = true;
        } else {
            ready = false;
        }
        // Reads bytes 6 and 7 minus 10; this value goes only into the HeatingValue.
        int parseValue2 = parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[]{0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(6, 7))))) - 10;
        // Reads bytes 8 and 9; this value is stored as the session gas only when the first field
        // is 1.
        int parseValue3 = parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[]{0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(8, 9)))));
        int parseValue4 = parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[]{0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(10, 11)))));
        // Single-byte fields such as this one range from 0 to 255; bytes 15 and 18 go only into
        // the HeatingValue.
        int parseValue5 = parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[]{0, 0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(14, 14)))));
        int parseValue6 = parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[]{0, 0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(15, 15)))));
        int parseValue7 = parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[]{0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(16, 17)))));
        int parseValue8 = parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[]{0, 0, 0}, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(this.value, new kotlin.ranges.IntRange(18, 18)))));
        // Called before the setters below, so at this point the session still holds the values
        // from the previous payload.
        this.calculator.onProgress(parseValue);
        // The first field is 1 only when bytes 3-4 read raw 11; otherwise the session keeps its
        // earlier gas, which may be null.
        if (parseValue == 1) {
            getSession().setGas(parseValue3);
        }
        getSession().setCurrent(parseValue5);
        getSession().setHumidity(parseValue7);
        getSession().setAdc(parseValue4);
        getSession().setReady(ready);
        Integer gas = getSession().getGas();
        // No HeatingValue is built until some payload, from this class or from EAE531Service, has
        // given the session a gas value.
        if (gas != null) {
            // The payload's bytes 8-9 value and the session gas are the same only when the first
            // field is 1; otherwise the eighth argument can be older.
            onHeatingValue(new HeatingValue(parseValue, ready, parseValue2, parseValue3, parseValue4, parseValue5, parseValue6, gas.intValue(), parseValue8));
        }
    }

    /**
     * Public, so the HeatingValue can also be recorded directly without a payload.
     */
    public void onHeatingValue(HeatingValue heatingValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(heatingValue, "heatingValue");
        BlowCalculator.BlowCalculations.recordHeating(this, heatingValue);
    }

    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }
}
