/*
 * Wraps a program lesson so it can be shown as a lesson row.
 */
package com.dalvano.android.decorators.program;

import com.dalvano.android.models.program.ProgramLesson;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramLessonDecorator {
    private final ProgramLesson lesson;

    /**
     * A null lesson throws here, so getLesson never returns null.
     */
    public ProgramLessonDecorator(ProgramLesson programLesson) {
        Intrinsics.checkNotNullParameter(programLesson, "programLesson");
        this.lesson = programLesson;
    }

    public final ProgramLesson getLesson() {
        return this.lesson;
    }
}
