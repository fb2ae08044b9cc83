/*
 * Holds typed references to the inflated fragment_episodes layout: its CoordinatorLayout root, a
 * RecyclerView and a SwipeRefreshLayout. There are two ways in: inflate builds the view tree, or
 * bind takes a tree the caller already has. Both end in bind, which looks up each child by ID and
 * throws if one is absent. The constructor is private and only bind calls it, so a binding that
 * exists never holds a null view.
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

public final class FragmentEpisodesBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentEpisodesBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static FragmentEpisodesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated with attach false, so parent only supplies layout params
        // here. When attachToParent is true, parent must be non-null because addView is called on
        // it.
        View root = inflater.inflate(R.layout.fragment_episodes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEpisodesBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this labelled block with id still set to the ID that was
        // not found. Control then falls to the throw below.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The root is cast without a check, so bind needs a view that is a CoordinatorLayout;
            // any other view throws ClassCastException.
            return new FragmentEpisodesBinding((CoordinatorLayout) rootView, recyclerView,
                    swipeRefreshLayout);
        }
        // getResourceName turns the numeric ID into its resource name, so the message names the
        // view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
