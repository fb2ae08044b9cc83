/*
 * Binds the new-group privacy step: a private and a public NewGroupButton under a
 * LinearLayoutCompat root. bind checks the private button before the public one and creates the
 * instance only when both are found. Otherwise it throws with the missing view's resource name.
 * inflate builds fragment_group_new_privacy and delegates to bind.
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

public final class FragmentGroupNewPrivacyBinding {

    private final LinearLayoutCompat rootView;
    public final NewGroupButton buttonNewGroupPrivacyPrivate;

    public final NewGroupButton buttonNewGroupPrivacyPublic;

    private FragmentGroupNewPrivacyBinding(
        final LinearLayoutCompat rootView,
        final NewGroupButton buttonNewGroupPrivacyPrivate,
        final NewGroupButton buttonNewGroupPrivacyPublic
    ) {
        this.rootView = rootView;
        this.buttonNewGroupPrivacyPrivate = buttonNewGroupPrivacyPrivate;
        this.buttonNewGroupPrivacyPublic = buttonNewGroupPrivacyPublic;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGroupNewPrivacyBinding bind(@NonNull final View view) {
        // Holds the id of the lookup in progress; with the private button present and the public
        // one absent, the message ends in button_new_group_privacy_public.
        int id;
        id = R.id.button_new_group_privacy_private;
        final NewGroupButton buttonNewGroupPrivacyPrivate = (NewGroupButton) view.findViewById(id);
        if (buttonNewGroupPrivacyPrivate != null) {
            id = R.id.button_new_group_privacy_public;
            final NewGroupButton buttonNewGroupPrivacyPublic = (NewGroupButton) view.findViewById(id);
            if (buttonNewGroupPrivacyPublic != null) {
                return new FragmentGroupNewPrivacyBinding((LinearLayoutCompat) view, buttonNewGroupPrivacyPrivate,
                    buttonNewGroupPrivacyPublic);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentGroupNewPrivacyBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Passing the parent while keeping attach off gives the view matching layout params
        // without adding it twice when attachToParent is set.
        final View view = inflater.inflate(R.layout.fragment_group_new_privacy, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
