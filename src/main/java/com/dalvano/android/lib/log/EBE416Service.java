package com.dalvano.android.lib.log;

import com.dalvano.android.utils.LogTagged;

public final class EBE416Service implements LogTagged {
    private final transient DeviceSession session;
    private final transient byte[] value;

    public EBE416Service(DeviceSession deviceSession, byte[] value) {
        kotlin.v.c.l_2.e(deviceSession, "deviceSession");
        kotlin.v.c.l_2.e(value, "value");
        this.session = deviceSession;
        this.value = value;
    }

    /**
     * Stores adc and adcTotal as parsed, each 0..4095, with no offset of 10 as in EAE530Service.
     * No listener is called.
     */
    public final void applyCounters() {
        byte[] bytes = kotlin.r.d_2.k(new byte[]{0, 0}, kotlin.r.j_2.b0(kotlin.r.d_2.B(this.value, new kotlin.y.e_2(3, 4))));
        ByteParser.Parser parser = ByteParser.parser;
        int parseValue = parser.parseValue(bytes);
        this.session.setAdc(parseValue);
        int parseValue2 = parser.parseValue(kotlin.r.d_2.k(new byte[]{0, 0}, kotlin.r.j_2.b0(kotlin.r.d_2.B(this.value, new kotlin.y.e_2(5, 6)))));
        this.session.setAdcTotal(parseValue2);
    }

    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }
}
