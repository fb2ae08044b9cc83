package com.dalvano.android.lib.log;

import com.dalvano.android.utils.LogTagged;

public final class EBE42AService implements LogTagged {
    private final transient DeviceSession session;
    private final transient byte[] value;

    public EBE42AService(DeviceSession deviceSession, byte[] value) {
        kotlin.v.c.l_2.e(deviceSession, "deviceSession");
        kotlin.v.c.l_2.e(value, "value");
        this.session = deviceSession;
        this.value = value;
    }

    public final void resetAndApply() {
        byte[] bytes = kotlin.r.d_2.k(new byte[]{0, 0}, kotlin.r.j_2.b0(kotlin.r.d_2.B(this.value, new kotlin.y.e_2(9, 10))));
        // Parsed before updateKp and passed to onError after it, so the listener sees the session
        // with kp already updated.
        int parseValue = ByteParser.parser.parseValue(bytes);
        this.session.updateKp();
        this.session.getListener().onError(parseValue);
    }

    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }
}
