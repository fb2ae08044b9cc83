/*
 * Holds the recipe categories layout's views. inflate builds fragment_recipe_categories and hands
 * it to bind, which finds a RecyclerView and a SwipeRefreshLayout by ID and keeps them with the
 * root CoordinatorLayout. The first view not found makes bind throw a NullPointerException
 * carrying that view's resource name.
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
public final class RecipeCategoriesBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private RecipeCategoriesBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final RecyclerView recyclerView, @NonNull final SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecipeCategoriesBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater gets false, so it never attaches the view. Attaching happens through
        // addView only when requested, and a null parent then throws.
        final View root = inflater.inflate(R.layout.fragment_recipe_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecipeCategoriesBinding bind(@NonNull final View rootView) {
        // Leaving the block means a required view is missing; id holds its ID.
        int id;
        missingId: {
            // Searched in the root and its descendants; a null result means the layout has no view
            // with this ID.
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Not reached if the list lookup failed, so only one missing ID is reported per call.
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // rootView is cast to CoordinatorLayout; a root of another type raises
            // ClassCastException here.
            return new RecipeCategoriesBinding((CoordinatorLayout) rootView, recyclerView, swipeRefreshLayout);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
