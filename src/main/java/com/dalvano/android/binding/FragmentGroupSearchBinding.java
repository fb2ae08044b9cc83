/*
 * Binds the group search screen: a RecyclerView for results, a LinearLayoutCompat wrapper and the
 * EditText used as the search field, all under a ConstraintLayout root. bind resolves the
 * recycler, the wrapper and the field in that order, nesting each check so the instance exists
 * only when all three were found. inflate builds fragment_group_search, attaches it on request and
 * binds the result.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvano.android.R;

public final class FragmentGroupSearchBinding {

    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;

    public final LinearLayoutCompat searchGroupWrapper;

    public final EditText searchView;

    private FragmentGroupSearchBinding(
        final ConstraintLayout rootView,
        final RecyclerView recyclerView,
        final LinearLayoutCompat searchGroupWrapper,
        final EditText searchView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.searchGroupWrapper = searchGroupWrapper;
        this.searchView = searchView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGroupSearchBinding bind(@NonNull final View view) {
        // Keeps the last attempted id; a missing search_view after the other two succeed yields a
        // message naming that resource.
        int id;
        id = R.id.recycler_view;
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
        if (recyclerView != null) {
            id = R.id.search_group_wrapper;
            final LinearLayoutCompat searchGroupWrapper = (LinearLayoutCompat) view.findViewById(id);
            if (searchGroupWrapper != null) {
                id = R.id.search_view;
                final EditText searchView = (EditText) view.findViewById(id);
                if (searchView != null) {
                    // The root is cast to ConstraintLayout here, so the layout's top element must
                    // be of that type.
                    return new FragmentGroupSearchBinding((ConstraintLayout) view, recyclerView, searchGroupWrapper,
                        searchView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentGroupSearchBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View view = inflater.inflate(R.layout.fragment_group_search, parent, false);
        // Attaching after inflation requires a non-null parent whenever the flag is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
