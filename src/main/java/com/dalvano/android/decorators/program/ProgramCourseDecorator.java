/*
 * Wraps a program course so it can be shown as a course row.
 */
package com.dalvano.android.decorators.program;

import com.dalvano.android.models.program.ProgramCourse;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramCourseDecorator {
    private final ProgramCourse course;

    /**
     * A null course throws here, so getCourse never returns null.
     */
    public ProgramCourseDecorator(ProgramCourse programCourse) {
        Intrinsics.checkNotNullParameter(programCourse, "programCourse");
        this.course = programCourse;
    }

    public final ProgramCourse getCourse() {
        return this.course;
    }
}
