/*
 * Holds the views of the fragment_pairing_setup layout under a ConstraintLayout root: a
 * DonutProgress, an image, a RelativeLayout, a LinearLayoutCompat and three text views. inflate
 * builds the tree and optionally attaches it. bind then looks up all seven children by ID in a
 * fixed order and returns the binding, or throws NullPointerException naming the first missing ID.
 * Each lookup also casts to the declared field type, so a view of another type under one of these
 * IDs throws ClassCastException instead of being reported missing.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvano.android.R;
import com.dalvano.android.lib.DonutProgress;

/**
 * View binding for the {@code fragment_pairing_setup} layout.
 */
// CHECKSTYLE:OFF
public final class FragmentPairingSetupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by circle_progress_primary.
   */
  @NonNull
  public final DonutProgress circleProgressPrimary;

  /**
   * Found by image_view_log_session_circle.
   */
  @NonNull
  public final ImageView circleImageView;

  /**
   * Found by image_view_pairing, which in this layout must name a RelativeLayout. An ImageView
   * under that ID would throw ClassCastException at the lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Found by linear_layout_log_session_percent.
   */
  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final TextView textViewPairingDetail;

  @NonNull
  public final TextView textViewPairingSetupPercentValue;

  /**
   * Found by text_view_pairing_title.
   */
  @NonNull
  public final TextView titleText;

  private FragmentPairingSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull DonutProgress circleProgressPrimary, @NonNull ImageView circleImageView,
      @NonNull RelativeLayout relativeLayout, @NonNull LinearLayoutCompat linearLayout,
      @NonNull TextView textViewPairingDetail, @NonNull TextView textViewPairingSetupPercentValue,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.circleProgressPrimary = circleProgressPrimary;
    this.circleImageView = circleImageView;
    this.relativeLayout = relativeLayout;
    this.linearLayout = linearLayout;
    this.textViewPairingDetail = textViewPairingDetail;
    this.textViewPairingSetupPercentValue = textViewPairingSetupPercentValue;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairingSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. attachToRoot false makes inflate return the layout's
    // root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_pairing_setup, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingSetupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw, with id at the failed ID. Reaching the return means
    // all seven views were found.
    missingId: {
      id = R.id.circle_progress_primary;
      DonutProgress circleProgressPrimary = rootView.findViewById(id);
      if (circleProgressPrimary == null) {
        break missingId;
      }

      id = R.id.image_view_log_session_circle;
      ImageView circleImageView = rootView.findViewById(id);
      if (circleImageView == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens as the result is assigned, before the null check.
      id = R.id.image_view_pairing;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout_log_session_percent;
      LinearLayoutCompat linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.text_view_pairing_detail;
      TextView textViewPairingDetail = rootView.findViewById(id);
      if (textViewPairingDetail == null) {
        break missingId;
      }

      // textViewPairingSetupPercentValue and textViewPairingDetail are separate views. Both must exist, or bind throws with
      // the missing ID's name.
      id = R.id.text_view_pairing_setup_percent_value;
      TextView textViewPairingSetupPercentValue = rootView.findViewById(id);
      if (textViewPairingSetupPercentValue == null) {
        break missingId;
      }

      id = R.id.text_view_pairing_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Casts the root after all lookups. Throws ClassCastException if it is not a
      // ConstraintLayout.
      return new FragmentPairingSetupBinding((ConstraintLayout) rootView, circleProgressPrimary,
          circleImageView, relativeLayout, linearLayout, textViewPairingDetail, textViewPairingSetupPercentValue, titleText);
    }
    // Resolves the failed ID to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
