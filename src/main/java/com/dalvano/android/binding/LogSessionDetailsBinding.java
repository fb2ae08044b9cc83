/*
 * Typed holder for the fragment_log_session_details views: five CheckableEmojiButton choices, a
 * continue button, a text input, a status label, a separator and an included arc-progress layout
 * wrapped in its own ArcProgressBinding. inflate creates the view tree from the layout resource
 * and passes its root to bind. bind resolves every child by id in a fixed order and throws on the
 * first one it cannot find. Callers reach the nested layout's views through
 * layoutLogSessionDetails rather than through this class.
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
import com.dalvano.android.views.CheckableEmojiButton;
import com.google.android.material.textfield.TextInputEditText;

public final class LogSessionDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckableEmojiButton buttonFeel1;

  @NonNull
  public final CheckableEmojiButton buttonFeel2;

  @NonNull
  public final CheckableEmojiButton buttonFeel3;

  @NonNull
  public final CheckableEmojiButton buttonFeel4;

  @NonNull
  public final CheckableEmojiButton buttonFeel5;

  @NonNull
  public final Button buttonLogSessionContinue;

  @NonNull
  public final TextInputEditText editTextLogSessionContent;

  /**
   * Binding for the included layout, built by ArcProgressBinding.bind on the view found under
   * R.id.layout_log_session_details.
   */
  @NonNull
  public final ArcProgressBinding layoutLogSessionDetails;

  @NonNull
  public final TextView textViewLogSessionStatus;

  /**
   * Plain View with no typed widget behind it, found under R.id.view_separator, a name that
   * differs from the field's.
   */
  @NonNull
  public final View separatorView;

  private LogSessionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableEmojiButton buttonFeel1, @NonNull CheckableEmojiButton buttonFeel2,
      @NonNull CheckableEmojiButton buttonFeel3, @NonNull CheckableEmojiButton buttonFeel4,
      @NonNull CheckableEmojiButton buttonFeel5, @NonNull Button buttonLogSessionContinue,
      @NonNull TextInputEditText editTextLogSessionContent, @NonNull ArcProgressBinding layoutLogSessionDetails,
      @NonNull TextView textViewLogSessionStatus, @NonNull View separatorView) {
    this.rootView = rootView;
    this.buttonFeel1 = buttonFeel1;
    this.buttonFeel2 = buttonFeel2;
    this.buttonFeel3 = buttonFeel3;
    this.buttonFeel4 = buttonFeel4;
    this.buttonFeel5 = buttonFeel5;
    this.buttonLogSessionContinue = buttonLogSessionContinue;
    this.editTextLogSessionContent = editTextLogSessionContent;
    this.layoutLogSessionDetails = layoutLogSessionDetails;
    this.textViewLogSessionStatus = textViewLogSessionStatus;
    this.separatorView = separatorView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogSessionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so parent only supplies layout params. The
    // root is added to parent afterward only when attachToParent is true, and in that case parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_log_session_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogSessionDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves the labelled block at the first missing view, and reaching its end means
    // every lookup succeeded. The code after the block runs only on failure and turns the last id
    // tried into its resource name for the message. For example, if button_feel_3 is absent, the
    // first two lookups succeed and the NullPointerException names button_feel_3.
    missingId: {
      id = R.id.button_feel_1;
      CheckableEmojiButton buttonFeel1 = rootView.findViewById(id);
      if (buttonFeel1 == null) {
        break missingId;
      }

      id = R.id.button_feel_2;
      CheckableEmojiButton buttonFeel2 = rootView.findViewById(id);
      if (buttonFeel2 == null) {
        break missingId;
      }

      id = R.id.button_feel_3;
      CheckableEmojiButton buttonFeel3 = rootView.findViewById(id);
      if (buttonFeel3 == null) {
        break missingId;
      }

      id = R.id.button_feel_4;
      CheckableEmojiButton buttonFeel4 = rootView.findViewById(id);
      if (buttonFeel4 == null) {
        break missingId;
      }

      id = R.id.button_feel_5;
      CheckableEmojiButton buttonFeel5 = rootView.findViewById(id);
      if (buttonFeel5 == null) {
        break missingId;
      }

      id = R.id.button_log_session_continue;
      Button buttonLogSessionContinue = rootView.findViewById(id);
      if (buttonLogSessionContinue == null) {
        break missingId;
      }

      id = R.id.edit_text_log_session_content;
      TextInputEditText editTextLogSessionContent = rootView.findViewById(id);
      if (editTextLogSessionContent == null) {
        break missingId;
      }

      // The include is found as a plain View under its own id, then wrapped in its own binding
      // class and exposed as layoutLogSessionDetails rather than as a View.
      id = R.id.layout_log_session_details;
      View layoutLogSessionDetails = rootView.findViewById(id);
      if (layoutLogSessionDetails == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so ArcProgressBinding.bind always receives a
      // non-null view. A failure inside that call is raised there, not through this labelled
      // block.
      ArcProgressBinding binding_detailsLayout = ArcProgressBinding.bind(layoutLogSessionDetails);

      id = R.id.text_view_log_session_status;
      TextView textViewLogSessionStatus = rootView.findViewById(id);
      if (textViewLogSessionStatus == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      // Requires rootView to be the ConstraintLayout root; the constructor receives the nested
      // binding, not the raw include view.
      return new LogSessionDetailsBinding((ConstraintLayout) rootView, buttonFeel1, buttonFeel2,
          buttonFeel3, buttonFeel4, buttonFeel5, buttonLogSessionContinue, editTextLogSessionContent,
          binding_detailsLayout, textViewLogSessionStatus, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
