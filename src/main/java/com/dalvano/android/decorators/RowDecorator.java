/*
 * Holds one fixed title string for a row.
 */
package com.dalvano.android.decorators;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Immutable holder for a title. The constructor rejects null.
 */
public final class RowDecorator {
    @NotNull
    private final String title;

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public RowDecorator(@NotNull String title) {
        // Throws, naming the title parameter, before any field is assigned when title is null.
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
    }
}
