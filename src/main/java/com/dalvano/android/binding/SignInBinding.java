/*
 * Gives typed access to the seven views of the email sign-in form: the email and password fields,
 * the form container, the sign in button, a progress bar, the scroll view, and the forgot password
 * link. inflate creates the layout from R.layout.fragment_sign_in and passes the root to bind.
 * bind looks up each child by id in declaration order. bind builds the holder only if none is
 * missing, and otherwise throws with the first absent id.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dalvano.android.R;
import com.google.android.material.textfield.TextInputEditText;

public final class SignInBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextPassword;

  /**
   * The root and this form container are both LinearLayoutCompat but are separate views. The root
   * is reached through getRoot, and the form through this field.
   */
  @NonNull
  public final LinearLayoutCompat emailLoginForm;

  @NonNull
  public final Button emailSignInButton;

  /**
   * Held alongside scrollViewForm and emailLoginForm, so callers have direct handles on the
   * progress bar and the form views.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollViewForm;

  @NonNull
  public final TextView textViewForgotPassword;

  /**
   * Private, so every holder comes from bind, where each argument has already been checked for
   * null.
   */
  private SignInBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText editTextEmail, @NonNull TextInputEditText editTextPassword,
      @NonNull LinearLayoutCompat emailLoginForm, @NonNull Button emailSignInButton,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollViewForm,
      @NonNull TextView textViewForgotPassword) {
    this.rootView = rootView;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.emailLoginForm = emailLoginForm;
    this.emailSignInButton = emailSignInButton;
    this.progressBar = progressBar;
    this.scrollViewForm = scrollViewForm;
    this.textViewForgotPassword = textViewForgotPassword;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the inflater returns the layout root rather than the parent. addView below
    // attaches it when requested.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // Each step records its id before the lookup. A break leaves id set to the first view that was
    // not found.
    missingId: {
      id = R.id.edit_text_email;
      TextInputEditText editTextEmail = rootView.findViewById(R.id.edit_text_email);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      TextInputEditText editTextPassword = rootView.findViewById(R.id.edit_text_password);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayoutCompat emailLoginForm = rootView.findViewById(R.id.email_login_form);
      if (emailLoginForm == null) {
        break missingId;
      }

      // Example: if the email, password, and form views are all found but the sign in button is
      // missing, id is R.id.email_sign_in_button at the break. The message then names that entry,
      // and the progress bar and later views are never looked up.
      id = R.id.email_sign_in_button;
      Button emailSignInButton = rootView.findViewById(R.id.email_sign_in_button);
      if (emailSignInButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view_form;
      ScrollView scrollViewForm = rootView.findViewById(R.id.scroll_view_form);
      if (scrollViewForm == null) {
        break missingId;
      }

      id = R.id.text_view_forgot_password;
      TextView textViewForgotPassword = rootView.findViewById(R.id.text_view_forgot_password);
      if (textViewForgotPassword == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast. The arguments follow the
      // constructor's parameter order, which matches the lookup order above.
      return new SignInBinding((LinearLayoutCompat) rootView, editTextEmail, editTextPassword,
          emailLoginForm, emailSignInButton, progressBar, scrollViewForm, textViewForgotPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
