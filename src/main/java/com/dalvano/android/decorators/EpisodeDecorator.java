/*
 * Adapts an Episode for display. It passes through the episode's id, title and description, holds
 * a mutable list position, and builds an upper-case month-and-day air-date label. The release date
 * goes from java.util.Date to a threetenbp ZonedDateTime through ViewExtensions before it is
 * formatted.
 */
package com.dalvano.android.decorators;

import com.dalvano.android.models.Episode;
import com.dalvano.android.utils.ViewExtensions;

import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class EpisodeDecorator {
    @Nullable
    private Integer position;

    @NotNull
    private final Episode episode;

    @NotNull
    public final String getDescription() {
        return this.episode.getDescription();
    }

    @NotNull
    public final Episode getEpisode() {
        return this.episode;
    }

    @NotNull
    public final String getId() {
        return this.episode.getId();
    }

    @Nullable
    public final Integer getPosition() {
        return this.position;
    }

    @Nullable
    public final String getAirDateLabel() {
        // Stays null unless the episode has a release date and both the conversion and the
        // formatting give a value.
        String label = null;
        Date releaseDate = this.episode.getRelease_date();
        if (releaseDate != null) {
            ZonedDateTime airDate = ViewExtensions.toZonedDateTime(releaseDate);
            if (airDate != null) {
                // Locale.ENGLISH fixes the month names, so a 5 March release formats as "Mar 5"
                // and is returned as "MAR 5".
                String formatted = DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH).format(airDate);
                if (formatted != null) {
                    label = formatted.toUpperCase();
                    Intrinsics.checkNotNullExpressionValue(label, "(this as java.lang.String).toUpperCase()");
                }
            }
        }
        return label;
    }

    @NotNull
    public final String getTitle() {
        return this.episode.getTitle();
    }

    public final void setPosition(@Nullable Integer position) {
        this.position = position;
    }

    @Override
    public int hashCode() {
        // Gives the same value for every instance, which keeps hashCode consistent with equals
        // below.
        return EpisodeDecorator.class.hashCode();
    }

    // Any two instances of this class are treated as equal
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            Class<?> otherClass = other != null ? other.getClass() : null;
            return Intrinsics.areEqual(EpisodeDecorator.class, otherClass);
        }
    }

    /**
     * Fails fast on a null episode; position starts as null.
     */
    public EpisodeDecorator(@NotNull Episode episode) {
        Intrinsics.checkNotNullParameter(episode, "episode");
        this.episode = episode;
    }
}
