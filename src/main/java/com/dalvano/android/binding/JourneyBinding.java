package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvano.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding for fragment_journey. It needs ten views found by ID under a CoordinatorLayout
 * root.
 */
@SuppressWarnings("unused")
public final class JourneyBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayoutCompat sessionLayout;

    @NonNull
    public final LinearLayoutCompat weightLayout;

    @NonNull
    public final FloatingActionButton logFab;

    @NonNull
    public final FloatingActionButton sessionFab;

    @NonNull
    public final Button sessionText;

    @NonNull
    public final FloatingActionButton weightFab;

    @NonNull
    public final Button weightText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final View fabBackground;

    private JourneyBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final LinearLayoutCompat sessionLayout, @NonNull final LinearLayoutCompat weightLayout,
            @NonNull final FloatingActionButton logFab, @NonNull final FloatingActionButton sessionFab,
            @NonNull final Button sessionText, @NonNull final FloatingActionButton weightFab,
            @NonNull final Button weightText, @NonNull final RecyclerView recyclerView,
            @NonNull final SwipeRefreshLayout swipeRefreshLayout, @NonNull final View fabBackground) {
        this.rootView = rootView;
        this.sessionLayout = sessionLayout;
        this.weightLayout = weightLayout;
        this.logFab = logFab;
        this.sessionFab = sessionFab;
        this.sessionText = sessionText;
        this.weightFab = weightFab;
        this.weightText = weightText;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.fabBackground = fabBackground;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JourneyBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflated detached and added by hand. With attachToParent true, parent must not be null.
        final View root = inflater.inflate(R.layout.fragment_journey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JourneyBinding bind(@NonNull final View rootView) {
        // Leaving the block means a required view is missing; id holds its ID.
        int id;
        // Lookups run in field order and stop at the first miss. If fab_layout_session and fab_log
        // are both absent, only fab_layout_session is named in the exception.
        missingId: {
            id = R.id.fab_layout_session;
            LinearLayoutCompat sessionLayout = rootView.findViewById(id);
            if (sessionLayout == null) {
                break missingId;
            }

            id = R.id.fab_layout_weight;
            LinearLayoutCompat weightLayout = rootView.findViewById(id);
            if (weightLayout == null) {
                break missingId;
            }

            id = R.id.fab_log;
            FloatingActionButton logFab = rootView.findViewById(id);
            if (logFab == null) {
                break missingId;
            }

            id = R.id.fab_session;
            FloatingActionButton sessionFab = rootView.findViewById(id);
            if (sessionFab == null) {
                break missingId;
            }

            id = R.id.fab_session_text;
            // The lookup is typed as Button, so a view with this ID that is not a Button fails
            // with ClassCastException, not the missing-view exception.
            Button sessionText = rootView.findViewById(id);
            if (sessionText == null) {
                break missingId;
            }

            id = R.id.fab_weight;
            FloatingActionButton weightFab = rootView.findViewById(id);
            if (weightFab == null) {
                break missingId;
            }

            id = R.id.fab_weight_text;
            Button weightText = rootView.findViewById(id);
            if (weightText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Typed as plain View, so any view carrying this ID is accepted.
            id = R.id.view_fab_background;
            View fabBackground = rootView.findViewById(id);
            if (fabBackground == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a CoordinatorLayout.
            return new JourneyBinding((CoordinatorLayout) rootView, sessionLayout, weightLayout, logFab, sessionFab,
                    sessionText, weightFab, weightText, recyclerView, swipeRefreshLayout, fabBackground);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
