package com.dalvano.android.lib.log;

import com.dalvano.android.utils.LogTagged;

public final class EBE428Service implements LogTagged {
    private final transient DeviceSession session;
    private final transient byte[] value;

    public EBE428Service(DeviceSession deviceSession, byte[] value) {
        kotlin.v.c.l_2.e(deviceSession, "deviceSession");
        kotlin.v.c.l_2.e(value, "value");
        this.session = deviceSession;
        this.value = value;
    }

    /**
     * Stores baseNoGas and gasIndex as parsed, each 0..4095, with no offset subtracted.
     */
    public final void applyMode() {
        byte[] bytes = kotlin.r.d_2.k(new byte[]{0, 0, 0}, kotlin.r.j_2.b0(kotlin.r.d_2.B(this.value, new kotlin.y.e_2(5, 5))));
        ByteParser.Parser parser = ByteParser.parser;
        int parseValue = parser.parseValue(bytes);
        this.session.setBaseNoGas(parseValue);
        int parseValue2 = parser.parseValue(kotlin.r.d_2.k(new byte[]{0, 0}, kotlin.r.j_2.b0(kotlin.r.d_2.B(this.value, new kotlin.y.e_2(7, 8)))));
        // Stored before onCount, so a listener that reads the session sees the same index it was
        // passed.
        this.session.setGasIndex(parseValue2);
        this.session.getListener().onCount(parseValue2);
    }

    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }
}
