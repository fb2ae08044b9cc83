/*
 * Holds the recipe layout's views. inflate creates the layout from fragment_recipe and calls bind,
 * which finds the RecyclerView and then the SwipeRefreshLayout and pairs them with the root, which
 * must be a ConstraintLayout. A missing view ends the lookup with a NullPointerException naming
 * its ID.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvano.android.R;

@SuppressWarnings("unused")
public final class RecipeBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private RecipeBinding(@NonNull final ConstraintLayout rootView, @NonNull final RecyclerView recyclerView,
            @NonNull final SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecipeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // attachToParent true with a null parent makes addView throw NullPointerException; false
        // returns a detached view.
        final View root = inflater.inflate(R.layout.fragment_recipe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecipeBinding bind(@NonNull final View rootView) {
        // Leaving the block means a required view is missing; id holds its ID.
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only if the list was found, so when both are missing the message names
            // recycler_view.
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Unlike the groups and recipe category screens, this root is cast to
            // ConstraintLayout; a CoordinatorLayout root would fail the cast.
            return new RecipeBinding((ConstraintLayout) rootView, recyclerView, swipeRefreshLayout);
        }
        // id is the first ID that failed, converted to its resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
