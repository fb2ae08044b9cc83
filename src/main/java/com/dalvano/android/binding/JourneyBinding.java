/*
 * Holds the views of the journey layout: three FloatingActionButtons, two Buttons, two
 * LinearLayoutCompat containers, a plain View, a RecyclerView and a SwipeRefreshLayout. inflate
 * creates the layout and calls bind, which finds each view by ID in a fixed order, stops at the
 * first one absent and reports its resource name in a NullPointerException. The root must be a
 * CoordinatorLayout.
 */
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

@SuppressWarnings("unused")
public final class JourneyBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayoutCompat fabLayoutSession;

    @NonNull
    public final LinearLayoutCompat fabLayoutWeight;

    @NonNull
    public final FloatingActionButton fabLog;

    @NonNull
    public final FloatingActionButton fabSession;

    @NonNull
    public final Button fabSessionText;

    @NonNull
    public final FloatingActionButton fabWeight;

    @NonNull
    public final Button fabWeightText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Typed only as View, so a view of any class under view_fab_background satisfies bind.
     */
    @NonNull
    public final View viewFabBackground;

    /**
     * Only bind calls this, after every view has been found, so no field is ever null.
     */
    private JourneyBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final LinearLayoutCompat fabLayoutSession, @NonNull final LinearLayoutCompat fabLayoutWeight,
            @NonNull final FloatingActionButton fabLog, @NonNull final FloatingActionButton fabSession,
            @NonNull final Button fabSessionText, @NonNull final FloatingActionButton fabWeight,
            @NonNull final Button fabWeightText, @NonNull final RecyclerView recyclerView,
            @NonNull final SwipeRefreshLayout swipeRefreshLayout, @NonNull final View viewFabBackground) {
        this.rootView = rootView;
        this.fabLayoutSession = fabLayoutSession;
        this.fabLayoutWeight = fabLayoutWeight;
        this.fabLog = fabLog;
        this.fabSession = fabSession;
        this.fabSessionText = fabSessionText;
        this.fabWeight = fabWeight;
        this.fabWeightText = fabWeightText;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewFabBackground = viewFabBackground;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JourneyBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflates detached and adds the root itself only when attachToParent is true. A null
        // parent in that case throws NullPointerException.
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
        // Lookups run in the order of the fields. The first null one ends the block, so only one
        // missing ID is reported even if several are absent.
        missingId: {
            id = R.id.fab_layout_session;
            LinearLayoutCompat fabLayoutSession = rootView.findViewById(id);
            if (fabLayoutSession == null) {
                break missingId;
            }

            id = R.id.fab_layout_weight;
            LinearLayoutCompat fabLayoutWeight = rootView.findViewById(id);
            if (fabLayoutWeight == null) {
                break missingId;
            }

            // fabLog has no Button or container field of its own, unlike fabSession and fabWeight.
            id = R.id.fab_log;
            FloatingActionButton fabLog = rootView.findViewById(id);
            if (fabLog == null) {
                break missingId;
            }

            id = R.id.fab_session;
            FloatingActionButton fabSession = rootView.findViewById(id);
            if (fabSession == null) {
                break missingId;
            }

            id = R.id.fab_session_text;
            // Declared as Button, so the result of findViewById is cast to it. A view of another
            // type under this ID raises ClassCastException here.
            Button fabSessionText = rootView.findViewById(id);
            if (fabSessionText == null) {
                break missingId;
            }

            id = R.id.fab_weight;
            FloatingActionButton fabWeight = rootView.findViewById(id);
            if (fabWeight == null) {
                break missingId;
            }

            id = R.id.fab_weight_text;
            Button fabWeightText = rootView.findViewById(id);
            if (fabWeightText == null) {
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

            id = R.id.view_fab_background;
            // As a plain View this lookup can't fail on type; only absence stops the binding.
            View viewFabBackground = rootView.findViewById(id);
            if (viewFabBackground == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameters. Several share a type, so a
            // swap would still compile but bind the wrong view.
            return new JourneyBinding((CoordinatorLayout) rootView, fabLayoutSession, fabLayoutWeight, fabLog, fabSession,
                    fabSessionText, fabWeight, fabWeightText, recyclerView, swipeRefreshLayout, viewFabBackground);
        }
        // id still holds the last ID assigned, which is the view found missing.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
