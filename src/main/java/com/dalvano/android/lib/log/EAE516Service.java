package com.dalvano.android.lib.log;

import com.dalvano.android.utils.LogTagged;

/**
 * EAE516Service: parse the gas value and call listener.onNoGas.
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
        kotlin.v.c.l_2.e(session, "deviceSession");
        kotlin.v.c.l_2.e(value, "value");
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
        gasValue = kotlin.r.d_2.k(new byte[] { 0, 0 },
                                  kotlin.r.j_2.b0(kotlin.r.d_2.B(this.value, new kotlin.y.e_2(3, 4))));
        // Only notifies the listener. No session field is changed, so this value is not kept for
        // later KP or state checks.
        this.deviceSession.getListener().onNoGas(ByteParser.parser.parseValue(gasValue));
    }
}
