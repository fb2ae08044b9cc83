/*
 * Keeps one SeriesDecorator in a final field that the constructor sets once, so every getDecorator
 * call returns that same object.
 */
package com.dalvano.android.decorators;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Holds a SeriesDecorator and returns it unchanged. The constructor rejects null.
 */
public final class SeriesTitleDecorator {
    @NotNull
    private final SeriesDecorator seriesDecorator;

    @NotNull
    public final SeriesDecorator getDecorator() {
        return this.seriesDecorator;
    }

    public SeriesTitleDecorator(@NotNull SeriesDecorator seriesDecorator) {
        // A null argument throws here, before the field is assigned.
        Intrinsics.checkNotNullParameter(seriesDecorator, "seriesDecorator");
        this.seriesDecorator = seriesDecorator;
    }
}
