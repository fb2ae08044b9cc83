/*
 * Holds the views of the fragment_onboarding_step layout under a ConstraintLayout root: a Button,
 * an ImageView and two TextViews. inflate builds the tree and optionally attaches it before
 * passing it to bind. bind resolves all four views and then creates the binding, so every public
 * field is non-null once construction succeeds. The field stepImage is looked up by the id
 * image_view_onboarding_step.
 */
package com.dalvano.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvano.android.R;

public final class OnboardingStepBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOnboardingStepCta;

  @NonNull
  public final ImageView stepImage;

  @NonNull
  public final TextView textViewOnboardingDescription;

  @NonNull
  public final TextView textViewOnboardingTitle;

  private OnboardingStepBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOnboardingStepCta,
      @NonNull ImageView stepImage, @NonNull TextView textViewOnboardingDescription,
      @NonNull TextView textViewOnboardingTitle) {
    this.rootView = rootView;
    this.buttonOnboardingStepCta = buttonOnboardingStepCta;
    this.stepImage = stepImage;
    this.textViewOnboardingDescription = textViewOnboardingDescription;
    this.textViewOnboardingTitle = textViewOnboardingTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Attaches only after inflating, and only when asked; attachToParent true needs a parent that is
   * not null.
   */
  @NonNull
  public static OnboardingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids in order: button_onboarding_step_cta, image_view_onboarding_step,
   * text_view_onboarding_description, text_view_onboarding_title. The labeled block is left at the
   * first absent view, so the exception names that id alone. After every lookup succeeds, the root
   * is cast to ConstraintLayout, which throws ClassCastException for any other root type.
   */
  @NonNull
  public static OnboardingStepBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    missingId: {
      id = R.id.button_onboarding_step_cta;
      Button buttonOnboardingStepCta = rootView.findViewById(id);
      if (buttonOnboardingStepCta == null) {
        break missingId;
      }

      id = R.id.image_view_onboarding_step;
      ImageView stepImage = rootView.findViewById(id);
      if (stepImage == null) {
        break missingId;
      }

      id = R.id.text_view_onboarding_description;
      TextView textViewOnboardingDescription = rootView.findViewById(id);
      if (textViewOnboardingDescription == null) {
        break missingId;
      }

      id = R.id.text_view_onboarding_title;
      TextView textViewOnboardingTitle = rootView.findViewById(id);
      if (textViewOnboardingTitle == null) {
        break missingId;
      }

      return new OnboardingStepBinding((ConstraintLayout) rootView, buttonOnboardingStepCta, stepImage,
          textViewOnboardingDescription, textViewOnboardingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
