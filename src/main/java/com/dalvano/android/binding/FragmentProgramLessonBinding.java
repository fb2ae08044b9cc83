/*
 * Binds the program lesson layout, whose only exposed view is its ConstraintLayout root. No child
 * lookups happen: bind checks and casts the given view, then stores it both as root and as
 * lessonLayout, so the two fields always refer to one object.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvano.android.R;

import java.util.Objects;

public final class FragmentProgramLessonBinding {

    private final ConstraintLayout rootView;
    public final ConstraintLayout lessonLayout;

    private FragmentProgramLessonBinding(
        final ConstraintLayout rootView,
        final ConstraintLayout lessonLayout
    ) {
        this.rootView = rootView;
        this.lessonLayout = lessonLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProgramLessonBinding bind(@NonNull final View view) {
        // Throws NullPointerException with the message "rootView" for a null view; a view of
        // another type fails at the cast on the next line.
        Objects.requireNonNull(view, "rootView");
        final ConstraintLayout lessonLayout = (ConstraintLayout) view;
        return new FragmentProgramLessonBinding(lessonLayout, lessonLayout);
    }

    @NonNull
    public static FragmentProgramLessonBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View view = inflater.inflate(R.layout.fragment_program_lesson, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
