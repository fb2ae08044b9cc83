/*
 * Holds the views of the fragment_group_new_details layout: a Button and a TextInputEditText under
 * a LinearLayoutCompat root. inflate builds the tree and optionally attaches it. bind then finds
 * the two children by their IDs and returns the binding, or throws naming the first ID not found.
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

/**
 * View binding for the {@code fragment_group_new_details} layout.
 */
// CHECKSTYLE:OFF
public final class FragmentGroupNewDetailsBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found by the ID button_new_group_next, whose name differs from the field name.
   */
  @NonNull
  public final Button button;

  /**
   * Found by the ID edit_text_new_group_details.
   */
  @NonNull
  public final TextInputEditText editText;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by ID.
   */
  @NonNull
  public final LinearLayoutCompat containerLayout;

  private FragmentGroupNewDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button button, @NonNull TextInputEditText editText,
      @NonNull LinearLayoutCompat containerLayout) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupNewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_group_new_details, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupNewDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Either failed lookup breaks to the throw, with id holding the failed ID.
    missingId: {
      id = R.id.button_new_group_next;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_text_new_group_details;
      TextInputEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayoutCompat.
      LinearLayoutCompat containerLayout = (LinearLayoutCompat) rootView;

      return new FragmentGroupNewDetailsBinding((LinearLayoutCompat) rootView, button, editText,
          containerLayout);
    }
    // Names the failed ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
