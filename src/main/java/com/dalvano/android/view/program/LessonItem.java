package com.dalvano.android.view.program;

import com.dalvano.android.models.program.ProgramLesson;

/**
 * Wraps a ProgramLesson so it can be handed around as a list item, and exposes it unchanged.
 */
public final class LessonItem {
    private final ProgramLesson lesson;

    public LessonItem(ProgramLesson lesson) { this.lesson = lesson; }

    public final ProgramLesson getLesson() {
        return this.lesson;
    }
}
