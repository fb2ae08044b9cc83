/*
 * Wraps an already inflated layout that must hold an ArcProgress with id arc_progress and a
 * TextView with id text_view_value, keeping both as final fields next to the root. Instances come
 * only from bind, since the constructor is private.
 */
package com.dalvano.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvano.android.R;
import com.dalvano.android.lib.ArcProgress;

public final class ArcProgressBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArcProgress arcProgress;

  @NonNull
  public final TextView textViewValue;

  private ArcProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ArcProgress arcProgress,
      @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.arcProgress = arcProgress;
    this.textViewValue = textViewValue;
  }

  /**
   * Looks up arc_progress first, then text_view_value. The first absent view ends the labeled
   * block and is the one reported, so a layout missing both names only arc_progress. The root must
   * itself be a ConstraintLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static ArcProgressBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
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

      return new ArcProgressBinding((ConstraintLayout) rootView, arcProgress, textViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
