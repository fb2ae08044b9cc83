/*
 * Typed holder for fragment_log_weight, whose root is a LinearLayoutCompat holding a ScrollView, a
 * Button, a ProgressBar and a Material text input with its TextInputLayout. inflate builds the
 * tree and hands its root to bind. bind resolves the five children by id and stops at the first
 * missing one with a NullPointerException that names it.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dalvano.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LogWeightBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button buttonLogWeight;

  @NonNull
  public final ScrollView formLogWeight;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The editable field is held separately in textViewLogWeightValue, typed TextInputEditText.
   */
  @NonNull
  public final TextInputLayout textInputLayoutLogWeightValue;

  @NonNull
  public final TextInputEditText textViewLogWeightValue;

  private LogWeightBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button buttonLogWeight,
      @NonNull ScrollView formLogWeight, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout textInputLayoutLogWeightValue, @NonNull TextInputEditText textViewLogWeightValue) {
    this.rootView = rootView;
    this.buttonLogWeight = buttonLogWeight;
    this.formLogWeight = formLogWeight;
    this.progressBar = progressBar;
    this.textInputLayoutLogWeightValue = textInputLayoutLogWeightValue;
    this.textViewLogWeightValue = textViewLogWeightValue;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LogWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only lends layout params. The root joins parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_log_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogWeightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ids are tried in the order button, form, progress bar, input layout, input field. If, say,
    // progress_bar and text_view_log_weight_value are both absent, only progress_bar is reported,
    // because the block exits at the first failure.
    missingId: {
      id = R.id.button_log_weight;
      Button buttonLogWeight = rootView.findViewById(id);
      if (buttonLogWeight == null) {
        break missingId;
      }

      id = R.id.form_log_weight;
      ScrollView formLogWeight = rootView.findViewById(id);
      if (formLogWeight == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_input_layout_log_weight_value;
      TextInputLayout textInputLayoutLogWeightValue = rootView.findViewById(id);
      if (textInputLayoutLogWeightValue == null) {
        break missingId;
      }

      id = R.id.text_view_log_weight_value;
      TextInputEditText textViewLogWeightValue = rootView.findViewById(id);
      if (textViewLogWeightValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a layout whose root is another type throws
      // ClassCastException here.
      return new LogWeightBinding((LinearLayoutCompat) rootView, buttonLogWeight, formLogWeight,
          progressBar, textInputLayoutLogWeightValue, textViewLogWeightValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
