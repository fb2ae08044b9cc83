/*
 * Holds the views of the group settings layout. inflate creates the layout and passes it to bind,
 * which looks up the RecyclerView by ID and wraps it with the root ConstraintLayout, throwing if
 * the RecyclerView is missing.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvano.android.R;

@SuppressWarnings("unused")
public final class GroupSettingsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private GroupSettingsBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupSettingsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards. With attachToParent true and a
        // null parent, addView throws NullPointerException.
        final View root = inflater.inflate(R.layout.fragment_group_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupSettingsBinding bind(@NonNull final View rootView) {
        // Leaving the block means a required view is missing; id holds its ID.
        final int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; any other type fails this cast with
            // ClassCastException.
            return new GroupSettingsBinding((ConstraintLayout) rootView, recyclerView);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
