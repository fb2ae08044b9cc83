/*
 * Wraps the activity_main layout, whose root is a ConstraintLayout, and holds no child views.
 * inflate creates the tree, optionally adds it to a parent, and calls bind, which only checks and
 * casts the root.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvano.android.R;

import java.util.Objects;

/**
 * View binding for the {@code activity_main} layout.
 */
// CHECKSTYLE:OFF
public final class ActivityMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The only check bind makes. A null root throws NullPointerException with the message
    // "rootView" before the cast is attempted.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is any other view type.
    return new ActivityMainBinding((ConstraintLayout) rootView);
  }
}
