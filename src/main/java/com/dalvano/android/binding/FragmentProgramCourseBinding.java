/*
 * Binds the program course screen: a RecyclerView and a SwipeRefreshLayout beneath a
 * CoordinatorLayout root. bind finds the recycler first and the refresh layout second, and creates
 * the instance only when both exist. Otherwise it throws, naming whichever id failed. inflate
 * builds fragment_program_course and hands it to bind, attaching it first if asked.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvano.android.R;

public final class FragmentProgramCourseBinding {

    private final CoordinatorLayout rootView;
    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentProgramCourseBinding(
        final CoordinatorLayout rootView,
        final RecyclerView recyclerView,
        final SwipeRefreshLayout swipeRefreshLayout
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProgramCourseBinding bind(@NonNull final View view) {
        // Reassigned before each lookup so the failure message names the missing view, e.g.
        // swipe_refresh_layout when only the recycler was found.
        int id;
        id = R.id.recycler_view;
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
        if (recyclerView != null) {
            id = R.id.swipe_refresh_layout;
            final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(id);
            if (swipeRefreshLayout != null) {
                // The root is cast to CoordinatorLayout, so the layout must have that type at its
                // top.
                return new FragmentProgramCourseBinding((CoordinatorLayout) view, recyclerView, swipeRefreshLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentProgramCourseBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // The parent only informs layout params here; the explicit addView below does the
        // attaching and needs a non-null parent.
        final View view = inflater.inflate(R.layout.fragment_program_course, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
