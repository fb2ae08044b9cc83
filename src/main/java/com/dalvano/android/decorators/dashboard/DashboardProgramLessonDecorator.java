/*
 * Wraps a program lesson for dashboard display and hands it back unchanged.
 */
package com.dalvano.android.decorators.dashboard;

import com.dalvano.android.models.program.ProgramLesson;

public final class DashboardProgramLessonDecorator {
    private final ProgramLesson lesson;

    /**
     * There is no null check here, so getLesson returns null when constructed with null.
     */
    public DashboardProgramLessonDecorator(ProgramLesson lesson) { this.lesson = lesson; }

    public final ProgramLesson getLesson() {
        return this.lesson;
    }
}
