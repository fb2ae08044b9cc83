package com.dalvano.android.lib.log;

import com.dalvano.android.utils.LogTagged;

public final class EBE429Service implements LogTagged {
    private final transient DeviceSession session;
    private final transient byte[] value;

    public EBE429Service(DeviceSession deviceSession, byte[] value) {
        kotlin.v.c.l_2.e(deviceSession, "deviceSession");
        kotlin.v.c.l_2.e(value, "value");
        this.session = deviceSession;
        this.value = value;
    }

    public final void applyPair() {
        byte[] bytes = kotlin.r.d_2.k(new byte[]{0, 0}, kotlin.r.j_2.b0(kotlin.r.d_2.B(this.value, new kotlin.y.e_2(7, 8))));
        ByteParser.Parser parser = ByteParser.parser;
        int parseValue = parser.parseValue(bytes);
        // Both values are stored before either callback, so onPulse already sees the new adcTotal.
        this.session.setAdc(parseValue);
        int parseValue2 = parser.parseValue(kotlin.r.d_2.k(new byte[]{0, 0}, kotlin.r.j_2.b0(kotlin.r.d_2.B(this.value, new kotlin.y.e_2(9, 10)))));
        this.session.setAdcTotal(parseValue2);
        // onPulse gets the adc value and onMark the adc total, the same numbers just stored.
        this.session.getListener().onPulse(parseValue);
        this.session.getListener().onMark(parseValue2);
    }

    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }
}
