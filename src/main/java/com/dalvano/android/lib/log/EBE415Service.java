/*
 * Converts the payload to hex text, trims that text, stores the result as the session tag, and
 * then announces it through the listener's onStatus.
 */
package com.dalvano.android.lib.log;

import com.dalvano.android.utils.LogTagged;
import com.dalvano.android.utils.ViewExtensions;

public final class EBE415Service implements LogTagged {
    private final transient DeviceSession session;
    private final transient byte[] value;

    public EBE415Service(DeviceSession deviceSession, byte[] value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceSession, "deviceSession");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        this.session = deviceSession;
        this.value = value;
    }

    public final void applyName() {
        String hexString = ViewExtensions.toHexString(this.value);
        // Drops the first six and the last two characters of the hex text; the text must be at
        // least eight characters long, or substring throws.
        String substring = hexString.substring(6, hexString.length() - 2);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        this.session.setTag(substring);
        // Runs after setTag, so a listener that reads the session sees the new tag.
        this.session.getListener().onStatus(substring);
    }

    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }
}
