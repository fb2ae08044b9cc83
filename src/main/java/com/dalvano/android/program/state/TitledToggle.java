/*
 * Pairs a required title with an on/off flag and exposes both read-only.
 */
package com.dalvano.android.program.state;

import kotlin.jvm.internal.Intrinsics;

public final class TitledToggle {
    private final boolean enabled;
    private final String title;

    /**
     * A null title throws; the flag may take either value.
     */
    public TitledToggle(String title, boolean enabled) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getTitle() {
        return this.title;
    }
}
