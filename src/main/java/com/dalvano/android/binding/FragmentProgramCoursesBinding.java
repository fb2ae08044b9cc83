/*
 * Binds the program course list screen, holding a RecyclerView and a SwipeRefreshLayout under a
 * CoordinatorLayout root. Lookups run recycler first, then refresh layout, and construction
 * happens only when both return non-null. A miss throws with the failing id's resource name.
 * inflate creates fragment_program_courses, attaches it if requested and returns bind's result.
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

public final class FragmentProgramCoursesBinding {

    private final CoordinatorLayout rootView;
    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentProgramCoursesBinding(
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
    public static FragmentProgramCoursesBinding bind(@NonNull final View view) {
        // Retains the id being searched; if recycler_view itself is absent, the message names it
        // and the refresh layout is never looked up.
        int id;
        id = R.id.recycler_view;
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
        if (recyclerView != null) {
            id = R.id.swipe_refresh_layout;
            final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(id);
            if (swipeRefreshLayout != null) {
                // Requires the top element of fragment_program_courses to be a CoordinatorLayout,
                // since the root is cast.
                return new FragmentProgramCoursesBinding((CoordinatorLayout) view, recyclerView, swipeRefreshLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentProgramCoursesBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View view = inflater.inflate(R.layout.fragment_program_courses, parent, false);
        // Adding the view after inflation with attach off keeps it from being added twice; a true
        // flag with a null parent cannot work.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
