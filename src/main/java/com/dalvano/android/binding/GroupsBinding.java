/*
 * Holds the views of the groups layout. inflate creates it and calls bind, which looks up the
 * RecyclerView and then the SwipeRefreshLayout by ID and wraps them with the root
 * CoordinatorLayout. The first missing view stops the lookup, and its ID is reported.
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

@SuppressWarnings("unused")
public final class GroupsBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private GroupsBinding(@NonNull final CoordinatorLayout rootView, @NonNull final RecyclerView recyclerView,
            @NonNull final SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The inflater never attaches the view itself. It is added by hand only when
        // attachToParent is true, and then a null parent throws NullPointerException.
        final View root = inflater.inflate(R.layout.fragment_groups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupsBinding bind(@NonNull final View rootView) {
        // Leaving the block means a required view is missing; id holds its ID.
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Checked only after the RecyclerView is found, so when both are absent the error
            // names recycler_view.
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // A root that is not a CoordinatorLayout fails this cast.
            return new GroupsBinding((CoordinatorLayout) rootView, recyclerView, swipeRefreshLayout);
        }
        // The resource name of the first missing ID becomes part of the NullPointerException
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
