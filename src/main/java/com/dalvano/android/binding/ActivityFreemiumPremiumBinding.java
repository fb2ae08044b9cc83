/*
 * Holds direct references to the views of the activity_freemium_premium layout, whose root is a
 * ScrollView: two subscription buttons, two card views and four text views. The inflate methods
 * build the view tree from the layout resource, add it to a parent only when asked, and pass it to
 * bind. bind finds each required view by ID and either returns a new instance holding all of them
 * or throws, naming the first ID it could not find. The fields are final, so a binding always
 * points at the tree it was created from.
 */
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
   * The layout's root view, returned by getRoot. It is the same object as the public scrollView
   * field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonSubscriptionAnnually;

  @NonNull
  public final Button buttonSubscriptionMonthly;

  @NonNull
  public final CardView cardViewSubscriptionAnnual;

  @NonNull
  public final CardView cardViewSubscriptionMonthly;

  /**
   * Not looked up by ID. bind fills it by casting the root itself, so it and getRoot return the
   * same ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView textViewPremiumAnnualPricing;

  @NonNull
  public final AppCompatTextView textViewPremiumAnnualSavings;

  @NonNull
  public final AppCompatTextView textViewPremiumAnnualTrial;

  @NonNull
  public final AppCompatTextView textViewPremiumMonthlyPricing;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private ActivityFreemiumPremiumBinding(@NonNull ScrollView rootView, @NonNull Button buttonSubscriptionAnnually,
      @NonNull Button buttonSubscriptionMonthly, @NonNull CardView cardViewSubscriptionAnnual, @NonNull CardView cardViewSubscriptionMonthly,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView textViewPremiumAnnualPricing,
      @NonNull AppCompatTextView textViewPremiumAnnualSavings, @NonNull AppCompatTextView textViewPremiumAnnualTrial,
      @NonNull AppCompatTextView textViewPremiumMonthlyPricing) {
    this.rootView = rootView;
    this.buttonSubscriptionAnnually = buttonSubscriptionAnnually;
    this.buttonSubscriptionMonthly = buttonSubscriptionMonthly;
    this.cardViewSubscriptionAnnual = cardViewSubscriptionAnnual;
    this.cardViewSubscriptionMonthly = cardViewSubscriptionMonthly;
    this.scrollView = scrollView;
    this.textViewPremiumAnnualPricing = textViewPremiumAnnualPricing;
    this.textViewPremiumAnnualSavings = textViewPremiumAnnualSavings;
    this.textViewPremiumAnnualTrial = textViewPremiumAnnualTrial;
    this.textViewPremiumMonthlyPricing = textViewPremiumMonthlyPricing;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreemiumPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreemiumPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent then only supplies layout
    // parameters, and inflate returns the layout's own root rather than the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_freemium_premium, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreemiumPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the ID
    // that failed. Reaching the return means all eight lookups succeeded.
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names the
      // earliest one, starting with this button's ID.
      id = R.id.button_subscription_annually;
      Button buttonSubscriptionAnnually = rootView.findViewById(id);
      if (buttonSubscriptionAnnually == null) {
        break missingId;
      }

      id = R.id.button_subscription_monthly;
      Button buttonSubscriptionMonthly = rootView.findViewById(id);
      if (buttonSubscriptionMonthly == null) {
        break missingId;
      }

      id = R.id.card_view_subscription_annual;
      CardView cardViewSubscriptionAnnual = rootView.findViewById(id);
      if (cardViewSubscriptionAnnual == null) {
        break missingId;
      }

      id = R.id.card_view_subscription_monthly;
      CardView cardViewSubscriptionMonthly = rootView.findViewById(id);
      if (cardViewSubscriptionMonthly == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView. Because this comes before the
      // four text view lookups, a wrong root type is reported ahead of a missing text view.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.text_view_premium_annual_pricing;
      AppCompatTextView textViewPremiumAnnualPricing = rootView.findViewById(id);
      if (textViewPremiumAnnualPricing == null) {
        break missingId;
      }

      id = R.id.text_view_premium_annual_savings;
      AppCompatTextView textViewPremiumAnnualSavings = rootView.findViewById(id);
      if (textViewPremiumAnnualSavings == null) {
        break missingId;
      }

      id = R.id.text_view_premium_annual_trial;
      AppCompatTextView textViewPremiumAnnualTrial = rootView.findViewById(id);
      if (textViewPremiumAnnualTrial == null) {
        break missingId;
      }

      id = R.id.text_view_premium_monthly_pricing;
      AppCompatTextView textViewPremiumMonthlyPricing = rootView.findViewById(id);
      if (textViewPremiumMonthlyPricing == null) {
        break missingId;
      }

      // Passes the cast root twice, once as rootView and once as scrollView.
      return new ActivityFreemiumPremiumBinding((ScrollView) rootView, buttonSubscriptionAnnually, buttonSubscriptionMonthly,
          cardViewSubscriptionAnnual, cardViewSubscriptionMonthly, scrollView, textViewPremiumAnnualPricing, textViewPremiumAnnualSavings,
          textViewPremiumAnnualTrial, textViewPremiumMonthlyPricing);
    }
    // Turns the numeric ID that failed into its full resource name, in the form
    // package:type/entry, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
