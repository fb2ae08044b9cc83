/*
 * Binds the group-name step: a next button and a text input inside a LinearLayoutCompat root. Only
 * the button and the input are searched for; the wrapper field is filled with the root itself, not
 * a looked-up child. inflate builds the tree from fragment_group_new_name, optionally attaches it,
 * and then binds.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dalvano.android.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentGroupNewNameBinding {

    private final LinearLayoutCompat rootView;
    public final Button buttonNewGroupNext;

    public final TextInputEditText editTextNewGroupName;

    /**
     * Refers to the same object as the root, so changes through either field affect one view.
     */
    public final LinearLayoutCompat wrapperLayoutView;

    private FragmentGroupNewNameBinding(
        final LinearLayoutCompat rootView,
        final Button buttonNewGroupNext,
        final TextInputEditText editTextNewGroupName,
        final LinearLayoutCompat wrapperLayoutView
    ) {
        this.rootView = rootView;
        this.buttonNewGroupNext = buttonNewGroupNext;
        this.editTextNewGroupName = editTextNewGroupName;
        this.wrapperLayoutView = wrapperLayoutView;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGroupNewNameBinding bind(@NonNull final View view) {
        int id;
        id = R.id.button_new_group_next;
        final Button buttonNewGroupNext = (Button) view.findViewById(id);
        if (buttonNewGroupNext != null) {
            id = R.id.edit_text_new_group_name;
            final TextInputEditText editTextNewGroupName = (TextInputEditText) view.findViewById(id);
            if (editTextNewGroupName != null) {
                // The root is passed twice, as rootView and as wrapperLayoutView, so both casts
                // must succeed against the top-level element.
                return new FragmentGroupNewNameBinding((LinearLayoutCompat) view, buttonNewGroupNext,
                    editTextNewGroupName, (LinearLayoutCompat) view);
            }
        }
        // Names the button or the input, whichever lookup returned null first; the wrapper can
        // never be the cause.
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentGroupNewNameBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View view = inflater.inflate(R.layout.fragment_group_new_name, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
