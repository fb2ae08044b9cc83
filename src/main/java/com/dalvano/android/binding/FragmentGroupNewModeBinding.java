/*
 * Binds the new-group mode step, whose LinearLayoutCompat root holds a competitive and a friendly
 * NewGroupButton. bind looks up the competitive button first and the friendly one second, and
 * builds the instance only when both are present. inflate produces the tree from
 * fragment_group_new_mode and optionally attaches it before binding.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dalvano.android.R;
import com.dalvano.android.views.NewGroupButton;

public final class FragmentGroupNewModeBinding {

    private final LinearLayoutCompat rootView;
    public final NewGroupButton buttonNewGroupModeCompetitive;

    public final NewGroupButton buttonNewGroupModeFriendly;

    private FragmentGroupNewModeBinding(
        final LinearLayoutCompat rootView,
        final NewGroupButton buttonNewGroupModeCompetitive,
        final NewGroupButton buttonNewGroupModeFriendly
    ) {
        this.rootView = rootView;
        this.buttonNewGroupModeCompetitive = buttonNewGroupModeCompetitive;
        this.buttonNewGroupModeFriendly = buttonNewGroupModeFriendly;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGroupNewModeBinding bind(@NonNull final View view) {
        // Tracks the id under search so the exception reports the missing button; if competitive
        // is found and friendly is not, the message names button_new_group_mode_friendly.
        int id;
        id = R.id.button_new_group_mode_competitive;
        final NewGroupButton buttonNewGroupModeCompetitive = (NewGroupButton) view.findViewById(id);
        if (buttonNewGroupModeCompetitive != null) {
            id = R.id.button_new_group_mode_friendly;
            final NewGroupButton buttonNewGroupModeFriendly = (NewGroupButton) view.findViewById(id);
            if (buttonNewGroupModeFriendly != null) {
                // Casting the root requires fragment_group_new_mode to have a LinearLayoutCompat
                // as its top element.
                return new FragmentGroupNewModeBinding((LinearLayoutCompat) view, buttonNewGroupModeCompetitive,
                    buttonNewGroupModeFriendly);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentGroupNewModeBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View view = inflater.inflate(R.layout.fragment_group_new_mode, parent, false);
        // The view is added only after inflation with attach off, so a true flag needs a non-null
        // parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
