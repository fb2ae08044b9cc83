/*
 * Holds a display title and an integer level, both fixed once constructed.
 */
package com.dalvano.android.decorators;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SettingDecorator {
    @NotNull
    private final String title;
    private final int level;

    public final int getLevel() {
        return this.level;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    /**
     * The title is checked for null and throws before any field is set; level takes any int,
     * including zero or negatives.
     */
    public SettingDecorator(@NotNull String title, int level) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.level = level;
    }
}
