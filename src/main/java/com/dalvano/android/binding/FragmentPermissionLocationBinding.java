/*
 * Binds the location permission screen, exposing its ConstraintLayout root and its single
 * call-to-action Button. With only one child to find, bind uses a single null check instead of
 * nested ones and throws with the button's resource name when it is absent. inflate builds
 * fragment_permission_location, optionally attaches it, then binds.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvano.android.R;

public final class FragmentPermissionLocationBinding {

    private final ConstraintLayout rootView;
    public final Button buttonPermissionLocationCta;

    private FragmentPermissionLocationBinding(final ConstraintLayout rootView, final Button buttonPermissionLocationCta) {
        this.rootView = rootView;
        this.buttonPermissionLocationCta = buttonPermissionLocationCta;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPermissionLocationBinding bind(@NonNull final View view) {
        // Final here because only one lookup occurs, unlike the reassigned id in bindings with
        // several children.
        final int id;
        id = R.id.button_permission_location_cta;
        final Button buttonPermissionLocationCta = (Button) view.findViewById(id);
        if (buttonPermissionLocationCta == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
        }
        // Reached only when the button exists; the cast still requires a ConstraintLayout at the
        // top of the layout.
        return new FragmentPermissionLocationBinding((ConstraintLayout) view, buttonPermissionLocationCta);
    }

    @NonNull
    public static FragmentPermissionLocationBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View view = inflater.inflate(R.layout.fragment_permission_location, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
