/*
 * Binds the program step screen: a next Button, a RelativeLayout footer, a progress bar and a
 * RecyclerView, all under a ConstraintLayout root. bind resolves these four children in that fixed
 * order, each lookup running only after the previous one succeeded, and builds the instance only
 * at the innermost level. inflate builds fragment_program_step, attaches it to the parent when
 * asked and then binds.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvano.android.R;

public final class FragmentProgramStepBinding {

    private final ConstraintLayout rootView;
    public final Button buttonProgramStepNext;

    public final RelativeLayout footerView;

    public final ProgressBar progressBarProgramStep;

    public final RecyclerView recyclerView;

    private FragmentProgramStepBinding(
        final ConstraintLayout rootView,
        final Button buttonProgramStepNext,
        final RelativeLayout footerView,
        final ProgressBar progressBarProgramStep,
        final RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.buttonProgramStepNext = buttonProgramStepNext;
        this.footerView = footerView;
        this.progressBarProgramStep = progressBarProgramStep;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProgramStepBinding bind(@NonNull final View view) {
        // Carries the most recent id tried; with the button and footer found but
        // progress_bar_program_step absent, the exception names that id and the recycler is never
        // searched.
        int id;
        id = R.id.button_program_step_next;
        final Button buttonProgramStepNext = (Button) view.findViewById(id);
        if (buttonProgramStepNext != null) {
            id = R.id.footer_view;
            final RelativeLayout footerView = (RelativeLayout) view.findViewById(id);
            if (footerView != null) {
                id = R.id.progress_bar_program_step;
                final ProgressBar progressBarProgramStep = (ProgressBar) view.findViewById(id);
                if (progressBarProgramStep != null) {
                    id = R.id.recycler_view;
                    final RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
                    if (recyclerView != null) {
                        // All four children were found; the cast additionally requires the
                        // layout's top element to be a ConstraintLayout.
                        return new FragmentProgramStepBinding((ConstraintLayout) view, buttonProgramStepNext, footerView,
                            progressBarProgramStep, recyclerView);
                    }
                }
            }
        }
        // Single exit for every failed lookup, reached by falling out of the nested ifs.
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentProgramStepBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View view = inflater.inflate(R.layout.fragment_program_step, parent, false);
        // The view was inflated unattached, so attachToParent true relies on a non-null parent for
        // this addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
