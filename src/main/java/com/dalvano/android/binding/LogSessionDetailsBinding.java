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

/**
 * Holds the views of fragment_log_session_details, including a nested binding for the included
 * progress layout. All fields are non-null once bind returns.
 */
public final class LogSessionDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckableEmojiButton feel1Button;

  @NonNull
  public final CheckableEmojiButton feel2Button;

  @NonNull
  public final CheckableEmojiButton feel3Button;

  @NonNull
  public final CheckableEmojiButton feel4Button;

  @NonNull
  public final CheckableEmojiButton feel5Button;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextInputEditText contentInput;

  @NonNull
  public final ArcProgressBinding detailsLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View separatorView;

  private LogSessionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableEmojiButton feel1Button, @NonNull CheckableEmojiButton feel2Button,
      @NonNull CheckableEmojiButton feel3Button, @NonNull CheckableEmojiButton feel4Button,
      @NonNull CheckableEmojiButton feel5Button, @NonNull Button continueButton,
      @NonNull TextInputEditText contentInput, @NonNull ArcProgressBinding detailsLayout,
      @NonNull TextView statusText, @NonNull View separatorView) {
    this.rootView = rootView;
    this.feel1Button = feel1Button;
    this.feel2Button = feel2Button;
    this.feel3Button = feel3Button;
    this.feel4Button = feel4Button;
    this.feel5Button = feel5Button;
    this.continueButton = continueButton;
    this.contentInput = contentInput;
    this.detailsLayout = detailsLayout;
    this.statusText = statusText;
    this.separatorView = separatorView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogSessionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while false defers attaching. With
    // attachToParent true, parent must be non-null.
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
    // Lookups run in field order: feel buttons 1 to 5, then the rest. Only the first missing view
    // is reported, so a layout missing several fails on the earliest.
    missingId: {
      id = R.id.button_feel_1;
      CheckableEmojiButton feel1Button = rootView.findViewById(id);
      if (feel1Button == null) {
        break missingId;
      }

      id = R.id.button_feel_2;
      CheckableEmojiButton feel2Button = rootView.findViewById(id);
      if (feel2Button == null) {
        break missingId;
      }

      id = R.id.button_feel_3;
      CheckableEmojiButton feel3Button = rootView.findViewById(id);
      if (feel3Button == null) {
        break missingId;
      }

      id = R.id.button_feel_4;
      CheckableEmojiButton feel4Button = rootView.findViewById(id);
      if (feel4Button == null) {
        break missingId;
      }

      id = R.id.button_feel_5;
      CheckableEmojiButton feel5Button = rootView.findViewById(id);
      if (feel5Button == null) {
        break missingId;
      }

      id = R.id.button_log_session_continue;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.edit_text_log_session_content;
      TextInputEditText contentInput = rootView.findViewById(id);
      if (contentInput == null) {
        break missingId;
      }

      // The include is found as a plain View under its own id, then wrapped in its own binding
      // class and exposed as detailsLayout rather than as a View.
      id = R.id.layout_log_session_details;
      View detailsLayout = rootView.findViewById(id);
      if (detailsLayout == null) {
        break missingId;
      }
      ArcProgressBinding binding_detailsLayout = ArcProgressBinding.bind(detailsLayout);

      id = R.id.text_view_log_session_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LogSessionDetailsBinding((ConstraintLayout) rootView, feel1Button, feel2Button,
          feel3Button, feel4Button, feel5Button, continueButton, contentInput,
          binding_detailsLayout, statusText, separatorView);
    }
    // getResourceName throws Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
