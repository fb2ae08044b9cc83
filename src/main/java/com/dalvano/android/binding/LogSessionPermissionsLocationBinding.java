/*
 * Typed holder for fragment_log_session_permissions_location, whose only bound child is a Button
 * under a ConstraintLayout root. inflate builds the tree and delegates to bind, which throws a
 * NullPointerException naming the button's id if it is absent.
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

public final class LogSessionPermissionsLocationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPermissionLocationCta;

  private LogSessionPermissionsLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPermissionLocationCta) {
    this.rootView = rootView;
    this.buttonPermissionLocationCta = buttonPermissionLocationCta;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogSessionPermissionsLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only lends layout params. The root is added to parent
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_log_session_permissions_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogSessionPermissionsLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_permission_location_cta;
      Button buttonPermissionLocationCta = rootView.findViewById(id);
      if (buttonPermissionLocationCta == null) {
        break missingId;
      }

      // With a single lookup, reaching here means the button exists; the cast still requires the
      // root to be a ConstraintLayout.
      return new LogSessionPermissionsLocationBinding((ConstraintLayout) rootView, buttonPermissionLocationCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
