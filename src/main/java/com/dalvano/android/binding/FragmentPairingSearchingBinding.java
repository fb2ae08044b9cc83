/*
 * Holds the views of the fragment_pairing_searching layout: a secondary button, an image and a
 * title text under a ConstraintLayout root, with no primary button. inflate creates the tree, adds
 * it to parent only when asked, and calls bind. bind finds the three children by ID, returning the
 * binding when all exist and otherwise throwing with the first missing ID's name.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvano.android.R;

/**
 * View binding for the {@code fragment_pairing_searching} layout.
 */
// CHECKSTYLE:OFF
public final class FragmentPairingSearchingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by button_pairing_secondary. This layout has no lookup for a primary button.
   */
  @NonNull
  public final Button buttonPairingSecondary;

  @NonNull
  public final ImageView pairingImageView;

  @NonNull
  public final TextView titleText;

  private FragmentPairingSearchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPairingSecondary, @NonNull ImageView pairingImageView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonPairingSecondary = buttonPairingSecondary;
    this.pairingImageView = pairingImageView;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairingSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root, while the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_pairing_searching, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingSearchingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks here, with id set to the ID that failed.
    missingId: {
      id = R.id.button_pairing_secondary;
      Button buttonPairingSecondary = rootView.findViewById(id);
      if (buttonPairingSecondary == null) {
        break missingId;
      }

      id = R.id.image_view_pairing;
      ImageView pairingImageView = rootView.findViewById(id);
      if (pairingImageView == null) {
        break missingId;
      }

      id = R.id.text_view_pairing_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all three views were found. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentPairingSearchingBinding((ConstraintLayout) rootView, buttonPairingSecondary,
          pairingImageView, titleText);
    }
    // Produces the failed ID's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
