package com.dalvano.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvano.android.R;
import com.dalvano.android.lib.ArcProgress;

/**
 * View binding for a layout holding an {@link ArcProgress} and its value text.
 */
// CHECKSTYLE:OFF
public final class ArcProgressValueBinding {
  /**
   * There is no getRoot accessor, so callers must keep their own reference to the view passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArcProgress arcProgress;

  @NonNull
  public final TextView textViewValue;

  private ArcProgressValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArcProgress arcProgress, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.arcProgress = arcProgress;
    this.textViewValue = textViewValue;
  }

  /**
   * rootView must be a ConstraintLayout containing both IDs. Otherwise this throws
   * NullPointerException naming the missing ID, or ClassCastException on the root.
   */
  @NonNull
  public static ArcProgressValueBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arc_progress;
      ArcProgress arcProgress = rootView.findViewById(id);
      if (arcProgress == null) {
        break missingId;
      }

      id = R.id.text_view_value;
      TextView textViewValue = rootView.findViewById(id);
      if (textViewValue == null) {
        break missingId;
      }

      return new ArcProgressValueBinding((ConstraintLayout) rootView, arcProgress, textViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
