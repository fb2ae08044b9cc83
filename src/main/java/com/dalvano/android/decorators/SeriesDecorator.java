/*
 * Wraps a Series for display. It passes the title and teaser through, reads the thumbnail URL from
 * the getM accessor and supplies a fixed brand name.
 */
package com.dalvano.android.decorators;

import com.dalvano.android.models.Series;
import com.dalvano.android.models.Thumbnail;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SeriesDecorator {
    @NotNull
    private final Series series;

    @NotNull
    public final Series getSeries() {
        return this.series;
    }

    @NotNull
    public final String getBrandName() {
        // Constant text, the same for every series.
        return "ACME RADIO";
    }

    @Nullable
    public final String getTeaser() {
        return this.series.getTeaser();
    }

    @Nullable
    public final String getThumbnailUrl() {
        Thumbnail thumbnail = this.series.getThumbnail();
        // Null when the series has no thumbnail.
        return thumbnail != null ? thumbnail.getM() : null;
    }

    @Nullable
    public final String getTitle() {
        return this.series.getTitle();
    }

    public SeriesDecorator(@NotNull Series series) {
        // Fails fast on a null series.
        Intrinsics.checkNotNullParameter(series, "series");
        this.series = series;
    }
}
