package com.dalvano.android.program.ui;

import com.dalvano.android.models.program.ProgramLesson;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps one program lesson. A null lesson is rejected at construction, so getLesson never returns
 * null.
 */
public final class ProgramLessonItem {
    private final ProgramLesson lesson;

    public ProgramLessonItem(ProgramLesson programLesson) {
        Intrinsics.checkNotNullParameter(programLesson, "programLesson");
        this.lesson = programLesson;
    }

    public final ProgramLesson getLesson() {
        return this.lesson;
    }
}
