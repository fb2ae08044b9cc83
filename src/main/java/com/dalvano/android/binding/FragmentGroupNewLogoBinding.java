/*
 * Binds the new-group logo picker: six NewGroupButton choices, the LinearLayoutCompat that
 * contains them and a progress bar, all under a ConstraintLayout root. bind resolves the eight
 * children in a fixed order, nesting each lookup inside the previous success. The instance is
 * built only when every view exists, and the first missing one stops the remaining lookups.
 * inflate creates the tree from fragment_group_new_logo, optionally attaches it, and always
 * returns the result of bind.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvano.android.R;
import com.dalvano.android.views.NewGroupButton;

public final class FragmentGroupNewLogoBinding {

    /**
     * The root is private and exposed only through getRoot, while the children are public final
     * fields for direct use.
     */
    private final ConstraintLayout rootView;
    public final NewGroupButton buttonNewGroupModeFire;

    public final NewGroupButton buttonNewGroupModeGymnastics;

    public final NewGroupButton buttonNewGroupModeHeart;

    public final NewGroupButton buttonNewGroupModeSalad;

    public final NewGroupButton buttonNewGroupModeSteak;

    public final NewGroupButton buttonNewGroupModeTrophy;

    public final LinearLayoutCompat newGroupLayout;

    public final ProgressBar progressBar;

    private FragmentGroupNewLogoBinding(
        final ConstraintLayout rootView,
        final NewGroupButton buttonNewGroupModeFire,
        final NewGroupButton buttonNewGroupModeGymnastics,
        final NewGroupButton buttonNewGroupModeHeart,
        final NewGroupButton buttonNewGroupModeSalad,
        final NewGroupButton buttonNewGroupModeSteak,
        final NewGroupButton buttonNewGroupModeTrophy,
        final LinearLayoutCompat newGroupLayout,
        final ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.buttonNewGroupModeFire = buttonNewGroupModeFire;
        this.buttonNewGroupModeGymnastics = buttonNewGroupModeGymnastics;
        this.buttonNewGroupModeHeart = buttonNewGroupModeHeart;
        this.buttonNewGroupModeSalad = buttonNewGroupModeSalad;
        this.buttonNewGroupModeSteak = buttonNewGroupModeSteak;
        this.buttonNewGroupModeTrophy = buttonNewGroupModeTrophy;
        this.newGroupLayout = newGroupLayout;
        this.progressBar = progressBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGroupNewLogoBinding bind(@NonNull final View view) {
        // Updated before every lookup so the thrown message names the first view that could not be
        // found; with fire and gymnastics found but heart missing, it ends as
        // button_new_group_mode_heart.
        int id;
        id = R.id.button_new_group_mode_fire;
        final NewGroupButton buttonNewGroupModeFire = (NewGroupButton) view.findViewById(id);
        if (buttonNewGroupModeFire != null) {
            id = R.id.button_new_group_mode_gymnastics;
            final NewGroupButton buttonNewGroupModeGymnastics = (NewGroupButton) view.findViewById(id);
            if (buttonNewGroupModeGymnastics != null) {
                id = R.id.button_new_group_mode_heart;
                final NewGroupButton buttonNewGroupModeHeart = (NewGroupButton) view.findViewById(id);
                if (buttonNewGroupModeHeart != null) {
                    id = R.id.button_new_group_mode_salad;
                    final NewGroupButton buttonNewGroupModeSalad = (NewGroupButton) view.findViewById(id);
                    if (buttonNewGroupModeSalad != null) {
                        id = R.id.button_new_group_mode_steak;
                        final NewGroupButton buttonNewGroupModeSteak = (NewGroupButton) view.findViewById(id);
                        if (buttonNewGroupModeSteak != null) {
                            id = R.id.button_new_group_mode_trophy;
                            final NewGroupButton buttonNewGroupModeTrophy = (NewGroupButton) view.findViewById(id);
                            if (buttonNewGroupModeTrophy != null) {
                                // The container of the six buttons is looked up after them, so a
                                // layout with all six buttons but no linear_layout_new_group still
                                // fails.
                                id = R.id.linear_layout_new_group;
                                final LinearLayoutCompat newGroupLayout = (LinearLayoutCompat) view.findViewById(id);
                                if (newGroupLayout != null) {
                                    id = R.id.progress_new_group;
                                    final ProgressBar progressBar = (ProgressBar) view.findViewById(id);
                                    if (progressBar != null) {
                                        // Reached only after all eight lookups succeed; the root
                                        // view is cast, so a layout topped by any other type fails
                                        // with ClassCastException.
                                        return new FragmentGroupNewLogoBinding(
                                            (ConstraintLayout) view,
                                            buttonNewGroupModeFire,
                                            buttonNewGroupModeGymnastics,
                                            buttonNewGroupModeHeart,
                                            buttonNewGroupModeSalad,
                                            buttonNewGroupModeSteak,
                                            buttonNewGroupModeTrophy,
                                            newGroupLayout,
                                            progressBar
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null in the chain falls through every enclosing if to this single throw.
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentGroupNewLogoBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the view. Attaching is done explicitly below, so attachToParent true with a null parent
        // ends in a NullPointerException.
        final View view = inflater.inflate(R.layout.fragment_group_new_logo, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
