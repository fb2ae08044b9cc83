/*
 * Holds the views of the fragment_pairing_connected layout: a primary button, an image and a title
 * text under a ConstraintLayout root. inflate creates the tree from the layout and may attach it
 * to a parent. bind looks the three children up by ID in order and returns a binding holding them,
 * or throws with the name of the first ID that is absent.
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
 * View binding for the {@code fragment_pairing_connected} layout.
 */
// CHECKSTYLE:OFF
public final class FragmentPairingConnectedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPairingPrimary;

  /**
   * Looked up by the ID image_view_pairing.
   */
  @NonNull
  public final ImageView pairingImageView;

  /**
   * Looked up by the ID text_view_pairing_title.
   */
  @NonNull
  public final TextView titleText;

  private FragmentPairingConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPairingPrimary, @NonNull ImageView pairingImageView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonPairingPrimary = buttonPairingPrimary;
    this.pairingImageView = pairingImageView;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairingConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout parameters, and
    // the call returns the root itself, not the parent.
    View root = inflater.inflate(R.layout.fragment_pairing_connected, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingConnectedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each null result breaks here to the throw, with id left at that lookup's ID. The order is
    // button, image, then title.
    missingId: {
      id = R.id.button_pairing_primary;
      Button buttonPairingPrimary = rootView.findViewById(id);
      if (buttonPairingPrimary == null) {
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

      // Reached only after all three lookups succeed. Throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new FragmentPairingConnectedBinding((ConstraintLayout) rootView, buttonPairingPrimary,
          pairingImageView, titleText);
    }
    // Turns the failed ID into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
