package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.dalvano.android.R;

/**
 * View binding for the {@code activity_freemium_premium} layout.
 */
// CHECKSTYLE:OFF
public final class ActivityFreemiumPremiumBinding {
  /**
   * The root is held here and, in scrollView, exposed again, so both fields refer to the same
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button annualButton;

  @NonNull
  public final Button monthlyButton;

  @NonNull
  public final CardView annualCard;

  @NonNull
  public final CardView monthlyCard;

  /**
   * This is the root view itself, taken by cast rather than found by ID, so it is the object
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView annualPricingText;

  @NonNull
  public final AppCompatTextView annualSavingsText;

  @NonNull
  public final AppCompatTextView annualTrialText;

  @NonNull
  public final AppCompatTextView monthlyPricingText;

  private ActivityFreemiumPremiumBinding(@NonNull ScrollView rootView, @NonNull Button annualButton,
      @NonNull Button monthlyButton, @NonNull CardView annualCard, @NonNull CardView monthlyCard,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView annualPricingText,
      @NonNull AppCompatTextView annualSavingsText, @NonNull AppCompatTextView annualTrialText,
      @NonNull AppCompatTextView monthlyPricingText) {
    this.rootView = rootView;
    this.annualButton = annualButton;
    this.monthlyButton = monthlyButton;
    this.annualCard = annualCard;
    this.monthlyCard = monthlyCard;
    this.scrollView = scrollView;
    this.annualPricingText = annualPricingText;
    this.annualSavingsText = annualSavingsText;
    this.annualTrialText = annualTrialText;
    this.monthlyPricingText = monthlyPricingText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreemiumPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreemiumPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so addView below is the only attach path.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_freemium_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreemiumPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding that lookup's ID. This
    // skips the constructor and reaches the throw below.
    missingId: {
      id = R.id.button_subscription_annually;
      Button annualButton = rootView.findViewById(id);
      if (annualButton == null) {
        break missingId;
      }

      id = R.id.button_subscription_monthly;
      Button monthlyButton = rootView.findViewById(id);
      if (monthlyButton == null) {
        break missingId;
      }

      id = R.id.card_view_subscription_annual;
      CardView annualCard = rootView.findViewById(id);
      if (annualCard == null) {
        break missingId;
      }

      id = R.id.card_view_subscription_monthly;
      CardView monthlyCard = rootView.findViewById(id);
      if (monthlyCard == null) {
        break missingId;
      }

      // Casting here means a layout whose root is not a ScrollView fails with ClassCastException,
      // not with the missing-view error.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.text_view_premium_annual_pricing;
      AppCompatTextView annualPricingText = rootView.findViewById(id);
      if (annualPricingText == null) {
        break missingId;
      }

      id = R.id.text_view_premium_annual_savings;
      AppCompatTextView annualSavingsText = rootView.findViewById(id);
      if (annualSavingsText == null) {
        break missingId;
      }

      id = R.id.text_view_premium_annual_trial;
      AppCompatTextView annualTrialText = rootView.findViewById(id);
      if (annualTrialText == null) {
        break missingId;
      }

      id = R.id.text_view_premium_monthly_pricing;
      AppCompatTextView monthlyPricingText = rootView.findViewById(id);
      if (monthlyPricingText == null) {
        break missingId;
      }

      return new ActivityFreemiumPremiumBinding((ScrollView) rootView, annualButton, monthlyButton,
          annualCard, monthlyCard, scrollView, annualPricingText, annualSavingsText,
          annualTrialText, monthlyPricingText);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
