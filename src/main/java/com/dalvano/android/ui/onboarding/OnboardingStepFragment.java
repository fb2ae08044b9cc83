/*
 * Shows one onboarding page, chosen by an index from the navigation arguments, and moves on when
 * its button is tapped. onCreate injects dependencies and reads the index. onCreateView inflates
 * the binding. onViewCreated looks up the page for that index and fills in its image, title and
 * description. The button leads to navigateToNextStep, which opens either another instance of this
 * screen with the index plus one or, after the last page, the dietary preference screen. The
 * binding exists only between onCreateView and onDestroyView. appContext must be injected before
 * onViewCreated and onResume use it.
 */
package com.dalvano.android.ui.onboarding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.dalvano.android.binding.OnboardingStepBinding;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.models.OnboardingPage;
import com.dalvano.android.utils.LogTagged;
import com.dalvano.android.utils.ScreenViewTracker;
import com.dalvano.android.utils.ViewExtensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Displays an onboarding step's content with a CTA to progress to next step
 */
public final class OnboardingStepFragment extends Fragment implements LogTagged {
    /**
     * Non-null only while the view exists; set in onCreateView and cleared in onDestroyView.
     */
    private OnboardingStepBinding binding;
    /**
     * Page looked up from stepIndex in onViewCreated and used to fill the views.
     */
    private OnboardingPage currentStep;
    // Inject
    public Context appContext;

    /** Index of step to display */
    private int stepIndex;
    @Override
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }

    /**
     * Handles clicking of CTA
     */
    private void handleCtaClick() {
        // The only action of the button; kept separate so the click listener stays a one-line
        // call.
        navigateToNextStep();
    }

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView, instead
     * of handing back a null binding.
     */
    private OnboardingStepBinding getBinding() {
        OnboardingStepBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first in onCreate because onViewCreated and onResume read appContext.
        AppComponentInjectorKt.injectFragment(this, (
                appComponent) -> {
            appComponent.injectOnboardingStepFragment(this);
            return Unit.INSTANCE;
        });
        // NavArgsLazy parses the arguments bundle into OnboardingStepFragmentArgs, and getValue
        // runs immediately. A fragment opened without arguments therefore fails here in onCreate
        // with IllegalStateException, not later when the index is used.
        stepIndex = ((OnboardingStepFragmentArgs) new NavArgsLazy(
                Reflection.getOrCreateKotlinClass(OnboardingStepFragmentArgs.class),
                () -> {
            Bundle arguments = getArguments();
            if (arguments != null) {
                return arguments;
            } else {
                throw new IllegalStateException("Fragment " + this + " has null arguments");
            }
        }).getValue()).getIndex();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = OnboardingStepBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentStep = OnboardingPage.Companion
                .findByIndex(stepIndex);
        // The leading "@" is stripped and the rest is resolved with no default type in the app's
        // package, so the image string must carry its type. For example, "@drawable/step" is
        // looked up as "drawable/step". getIdentifier returns 0 when nothing matches.
        Drawable image = ContextCompat
                .getDrawable(appContext, appContext
                        .getResources()
                        .getIdentifier(StringsKt.removePrefix(currentStep.getImage(), "@"),
                                null, appContext.getPackageName()));
        OnboardingStepBinding viewBinding = this.getBinding();
        viewBinding.stepImage.setImageDrawable(image);
        TextView textView = viewBinding.textViewOnboardingTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.textViewOnboardingTitle");
        textView.setText(currentStep.getTitle());
        textView = viewBinding.textViewOnboardingDescription;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.textViewOnboardingDescription");
        textView.setText(currentStep.getDescription());
        Button ctaButton = viewBinding.buttonOnboardingStepCta;
        Intrinsics.checkNotNullExpressionValue(ctaButton, "binding.buttonOnboardingStepCta");
        // The Function1 has two invoke methods: the generic one casts its argument to View and
        // forwards it to the typed one, which triggers the click handling.
        ViewExtensions.setOnSingleClickListener(ctaButton,
                (Function1) (new Function1() {
                    public Object invoke(Object arg) {
                        this.invoke((View) arg);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(@NotNull View it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        OnboardingStepFragment.this.handleCtaClick();
                    }
                }));
    }

    /**
     * Navigates to the next onboarding step, or to the dietary preference screen after the last one
     */
    private void navigateToNextStep() {
        // With three pages, index 0 leads to 1 and index 1 leads to 2. Index 2 gives 3, which is
        // not below the size of 3, so the dietary preference screen opens instead.
        final int newStepIndex = stepIndex + 1;
        if (newStepIndex < OnboardingPage.Companion.all().size()) {
            NavDirections directions = OnboardingStepFragmentDirections.actionOnboardingSubstep(newStepIndex);
            Intrinsics.checkNotNullExpressionValue(
                    directions, "OnboardingStepFragmentDi…boardingSubstep(newIndex)");
            // If the view is already gone, for example after onDestroyView, nothing happens.
            View view = getView();
            if (view != null) {
                NavController controller = Navigation.findNavController(view);
                if (controller != null) {
                    controller.navigate(directions);
                }
            }
        } else {
            // Taken when the current index is the last page or beyond it.
            NavDirections directions = OnboardingStepFragmentDirections.actionDietaryPreference();
            Intrinsics.checkNotNullExpressionValue(
                    directions, "OnboardingStepFragmentDi…actionDietaryPreference()");
            View view = getView();
            if (view != null) {
                NavController controller = Navigation.findNavController(view);
                if (controller != null) {
                    controller.navigate(directions);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The raw index is part of the screen name, so index 2 logs "Onboarding - Step 2". This
        // runs on every resume, so coming back to the page logs it again.
        ScreenViewTracker screenTracker = new ScreenViewTracker(appContext, "Onboarding - Step " + stepIndex);
        screenTracker.logScreenView();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references while the fragment itself may live on in the back stack;
        // getBinding throws until the next onCreateView.
        binding = null;
    }
}
