/*
 * Gives typed access to the landing screen's sign in and sign up buttons. inflate builds the view
 * tree from R.layout.fragment_main and hands the root to bind. bind finds both buttons by id and
 * returns the holder only if both exist. When a button is missing, bind throws a
 * NullPointerException naming the first absent id in lookup order.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvano.android.R;

public final class MainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLandingSignin;

  @NonNull
  public final Button buttonLandingSignup;

  private MainBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLandingSignin,
      @NonNull Button buttonLandingSignup) {
    this.rootView = rootView;
    this.buttonLandingSignin = buttonLandingSignin;
    this.buttonLandingSignup = buttonLandingSignup;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the inflater returns the layout root instead of the parent. Attaching is then
    // done explicitly, so bind works on the same view either way.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // The sign in button is checked first, so if both buttons are missing, the error names
      // button_landing_signin.
      id = R.id.button_landing_signin;
      Button buttonLandingSignin = rootView.findViewById(R.id.button_landing_signin);
      if (buttonLandingSignin == null) {
        break missingId;
      }

      id = R.id.button_landing_signup;
      Button buttonLandingSignup = rootView.findViewById(R.id.button_landing_signup);
      if (buttonLandingSignup == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type makes this cast throw
      // ClassCastException.
      return new MainBinding((ConstraintLayout) rootView, buttonLandingSignin, buttonLandingSignup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
