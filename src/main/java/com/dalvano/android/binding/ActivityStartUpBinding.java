/*
 * Holds typed references to the start-up screen's root ConstraintLayout, its button and its
 * progress bar, so callers look them up once instead of searching the tree repeatedly. The inflate
 * overloads build the tree from activity_start_up and pass it to bind. bind resolves each child by
 * id in a fixed order and throws as soon as one is absent. The private constructor means instances
 * come only from bind.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvano.android.R;

public final class ActivityStartUpBinding {

    private final ConstraintLayout rootView;
    public final Button buttonStartUp;

    public final ProgressBar progressBarStartUp;

    private ActivityStartUpBinding(
        final ConstraintLayout rootView,
        final Button buttonStartUp,
        final ProgressBar progressBarStartUp
    ) {
        this.rootView = rootView;
        this.buttonStartUp = buttonStartUp;
        this.progressBarStartUp = progressBarStartUp;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStartUpBinding bind(@NonNull final View view) {
        // Holds the id currently being searched, so a failed lookup makes the exception below name
        // exactly that view; for example, a found button with an absent progress bar leaves
        // progress_bar_start_up here.
        int id;
        id = R.id.button_start_up;
        final Button buttonStartUp = (Button) view.findViewById(id);
        if (buttonStartUp != null) {
            id = R.id.progress_bar_start_up;
            final ProgressBar progressBarStartUp = (ProgressBar) view.findViewById(id);
            if (progressBarStartUp != null) {
                // The root itself is cast, so a layout whose top element is not a ConstraintLayout
                // fails with ClassCastException here.
                return new ActivityStartUpBinding((ConstraintLayout) view, buttonStartUp, progressBarStartUp);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityStartUpBinding inflate(@NonNull final LayoutInflater inflater) {
        return ActivityStartUpBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStartUpBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View view = inflater.inflate(R.layout.activity_start_up, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
