/*
 * Gives typed access to the action button and the detail text of the premium subscription
 * management screen. inflate builds the layout from R.layout.fragment_manage_subscription_premium
 * and passes the root to bind. bind resolves the button first and the text second. bind wraps both
 * with the root, or throws a NullPointerException naming the first id it could not find.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvano.android.R;

public final class PremiumSubscriptionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final TextView textViewPremiumDetail;

  private PremiumSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAction, @NonNull TextView textViewPremiumDetail) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.textViewPremiumDetail = textViewPremiumDetail;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the layout root comes back instead of the parent.
    // Attaching is done explicitly below when requested.
    View root = inflater.inflate(R.layout.fragment_manage_subscription_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumSubscriptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // The button is searched for first, so if both views are missing, the error names
      // button_action.
      id = R.id.button_action;
      Button buttonAction = rootView.findViewById(R.id.button_action);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.text_view_premium_detail;
      TextView textViewPremiumDetail = rootView.findViewById(R.id.text_view_premium_detail);
      if (textViewPremiumDetail == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PremiumSubscriptionBinding((RelativeLayout) rootView, buttonAction,
          textViewPremiumDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
