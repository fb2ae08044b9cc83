package com.dalvano.android.program.ui;

import com.dalvano.android.models.program.ProgramCourse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps one program course. The constructor rejects a null course, so getCourse never returns
 * null.
 */
public final class ProgramCourseItem {
    private final ProgramCourse course;

    public ProgramCourseItem(ProgramCourse programCourse) {
        Intrinsics.checkNotNullParameter(programCourse, "programCourse");
        this.course = programCourse;
    }

    public final ProgramCourse getCourse() {
        return this.course;
    }
}
