/*
 * Immutable display row with a required title and an optional subtitle, detail and count. The
 * other two constructors delegate to the four-argument one, which is the only place that checks
 * the title for null and sets the fields.
 */
package com.dalvano.android.decorators;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LabeledItem {
    @NotNull
    private final String title;

    @Nullable
    private final String subtitle;

    @Nullable
    private final String detail;

    @Nullable
    private final Integer count;

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Nullable
    public final String getDetail() {
        return this.detail;
    }

    @Nullable
    public final Integer getCount() {
        return this.count;
    }

    public LabeledItem(@NotNull String title, @Nullable String subtitle, @Nullable String detail, @Nullable Integer count) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.count = count;
    }

    /**
     * Leaves subtitle, detail and count null.
     */
    public LabeledItem(@NotNull String title) {
        this(title, null, null, null);
    }

    // Default-arguments constructor: bits in the mask select which arguments fall back to null
    public LabeledItem(String title, String subtitle, String detail, Integer count, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is never tested, so the title always passes through. For example, mask 6 (2 | 4)
        // nulls subtitle and detail but keeps count. The marker argument is ignored.
        this(title, (mask & 2) != 0 ? (String) null : subtitle, (mask & 4) != 0 ? (String) null : detail, (mask & 8) != 0 ? (Integer) null : count);
    }
}
