/*
 * Typed holder for fragment_log_session_results: a continue button, headline and status text
 * views, and an included layout exposed as an ArcProgressValueBinding. inflate builds the tree and
 * passes its root to bind. bind resolves the four children by id in order and wraps the included
 * view in its own binding. It throws a NullPointerException naming the first id it cannot find.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvano.android.R;

public final class LogSessionResultsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLogSessionContinue;

  /**
   * Nested binding over the view found under R.id.layout_log_session_results, so that layout's
   * children are reached through it.
   */
  @NonNull
  public final ArcProgressValueBinding layoutLogSessionResults;

  @NonNull
  public final TextView textViewLogSessionCreateHeadline;

  @NonNull
  public final TextView textViewLogSessionCreateStatus;

  private LogSessionResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonLogSessionContinue, @NonNull ArcProgressValueBinding layoutLogSessionResults,
      @NonNull TextView textViewLogSessionCreateHeadline, @NonNull TextView textViewLogSessionCreateStatus) {
    this.rootView = rootView;
    this.buttonLogSessionContinue = buttonLogSessionContinue;
    this.layoutLogSessionResults = layoutLogSessionResults;
    this.textViewLogSessionCreateHeadline = textViewLogSessionCreateHeadline;
    this.textViewLogSessionCreateStatus = textViewLogSessionCreateStatus;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogSessionResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params. The root is added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_log_session_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogSessionResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_log_session_continue;
      Button buttonLogSessionContinue = rootView.findViewById(id);
      if (buttonLogSessionContinue == null) {
        break missingId;
      }

      // The include is fetched as a plain View and checked for null before
      // ArcProgressValueBinding.bind wraps it. That way the missing-id message can name
      // layout_log_session_results itself.
      id = R.id.layout_log_session_results;
      View layoutLogSessionResults = rootView.findViewById(id);
      if (layoutLogSessionResults == null) {
        break missingId;
      }
      ArcProgressValueBinding binding_resultsLayout = ArcProgressValueBinding.bind(layoutLogSessionResults);

      id = R.id.text_view_log_session_create_headline;
      TextView textViewLogSessionCreateHeadline = rootView.findViewById(id);
      if (textViewLogSessionCreateHeadline == null) {
        break missingId;
      }

      id = R.id.text_view_log_session_create_status;
      TextView textViewLogSessionCreateStatus = rootView.findViewById(id);
      if (textViewLogSessionCreateStatus == null) {
        break missingId;
      }

      // Requires rootView to be the ConstraintLayout root; otherwise the cast throws
      // ClassCastException.
      return new LogSessionResultsBinding((ConstraintLayout) rootView, buttonLogSessionContinue,
          binding_resultsLayout, textViewLogSessionCreateHeadline, textViewLogSessionCreateStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
