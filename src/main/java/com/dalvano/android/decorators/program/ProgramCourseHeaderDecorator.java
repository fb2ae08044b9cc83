/*
 * Holds the fixed texts and numeric rank shown in a program course header.
 */
package com.dalvano.android.decorators.program;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramCourseHeaderDecorator {
    /**
     * Stored in a different order from the constructor parameters, which has no effect on
     * behaviour.
     */
    private final String description;
    private final int rank;
    private final String subheadline;
    private final String title;

    /**
     * Arguments come in the order subheadline, title, description, rank. Each of the three strings
     * throws if null, while rank takes any int, including zero or negatives.
     */
    public ProgramCourseHeaderDecorator(String subheadline, String title, String description, int rank) {
        Intrinsics.checkNotNullParameter(subheadline, "subheadline");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        this.subheadline = subheadline;
        this.title = title;
        this.description = description;
        this.rank = rank;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getRank() {
        return this.rank;
    }

    public final String getSubheadline() {
        return this.subheadline;
    }

    public final String getTitle() {
        return this.title;
    }
}
