/*
 * Holds the views of the fragment_pairing_connect layout under a ConstraintLayout root: two
 * Buttons, an ImageView and a TextView. inflate creates the tree and attaches it when asked, then
 * passes it to bind. bind finds all four views before constructing the binding, so its public
 * fields are all set once it returns.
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

public final class PairingConnectBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPairingPrimary;

  @NonNull
  public final Button buttonPairingSecondary;

  @NonNull
  public final ImageView pairingImage;

  @NonNull
  public final TextView titleText;

  private PairingConnectBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonPairingPrimary,
      @NonNull Button buttonPairingSecondary, @NonNull ImageView pairingImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonPairingPrimary = buttonPairingPrimary;
    this.buttonPairingSecondary = buttonPairingSecondary;
    this.pairingImage = pairingImage;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is handed to the inflater only for layout params; when attachToParent is true the
   * root is added afterwards, so parent must then be non-null.
   */
  @NonNull
  public static PairingConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pairing_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks button_pairing_primary, button_pairing_secondary, image_view_pairing and
   * text_view_pairing_title in that order and reports only the first absent one; titleText comes
   * from text_view_pairing_title. The root must be a ConstraintLayout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static PairingConnectBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    missingId: {
      id = R.id.button_pairing_primary;
      Button buttonPairingPrimary = rootView.findViewById(id);
      if (buttonPairingPrimary == null) {
        break missingId;
      }

      id = R.id.button_pairing_secondary;
      Button buttonPairingSecondary = rootView.findViewById(id);
      if (buttonPairingSecondary == null) {
        break missingId;
      }

      id = R.id.image_view_pairing;
      ImageView pairingImage = rootView.findViewById(id);
      if (pairingImage == null) {
        break missingId;
      }

      id = R.id.text_view_pairing_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new PairingConnectBinding((ConstraintLayout) rootView, buttonPairingPrimary, buttonPairingSecondary,
          pairingImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
