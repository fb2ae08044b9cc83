/*
 * Serves as the landing screen. When its view is created, it sets up the current user from
 * appContext. An authenticated user is sent to HomeActivity if an app mode is set, otherwise to
 * StartUpActivity, and the host activity is finished. The sign-up and sign-in buttons are then
 * wired to navigation actions from MainFragmentDirections. The view binding lives from
 * onCreateView to onDestroyView, and appContext has to be assigned before onViewCreated and
 * onResume read it.
 */
package com.dalvano.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.dalvano.android.binding.MainBinding;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.models.User;
import com.dalvano.android.ui.home.HomeActivity;
import com.dalvano.android.ui.home.StartUpActivity;
import com.dalvano.android.utils.LogTagged;
import com.dalvano.android.utils.ScreenViewTracker;
import com.dalvano.android.utils.ViewExtensions;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MainFragment extends Fragment implements LogTagged {
    private MainBinding binding;
    public Context appContext;

    /**
     * Finds the controller through the fragment's root view. When getView is null, as before
     * onCreateView or after the view is destroyed, the navigation is skipped instead of attempted.
     */
    private final void navigateToSignIn() {
        NavDirections directions = MainFragmentDirections.actionSignIn();
        View view = getView();
        NavController controller;
        if (view != null) {
            controller = Navigation.findNavController(view);
        } else {
            controller = null;
        }
        if (controller != null) {
            controller.navigate(directions);
        }
    }

    /**
     * Uses the same null-view guard as navigateToSignIn, but with the sign-up action.
     */
    private final void navigateToSignUp() {
        NavDirections directions = MainFragmentDirections.actionSignUp();
        View view = getView();
        NavController controller;
        if (view != null) {
            controller = Navigation.findNavController(view);
        } else {
            controller = null;
        }
        if (controller != null) {
            controller.navigate(directions);
        }
    }

    /**
     * This throws a NullPointerException when binding is null, that is, before onCreateView
     * assigns it or after onDestroyView clears it.
     */
    private final MainBinding getBinding() {
        MainBinding mainBinding = this.binding;
        Intrinsics.checkNotNull(mainBinding);
        return mainBinding;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding here drops the fragment's references to its views. getBinding
        // throws until onCreateView inflates again.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = this.appContext;
        // A new tracker is built on each resume, so a "Landing" screen view is logged every time
        // the fragment comes back to the foreground.
        new ScreenViewTracker(context, "Landing").logScreenView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        User.UserCompanion companion = User.Companion;
        Context context = this.appContext;
        companion.setupCurrentUser(context);
        // An authenticated user is routed by app mode: a non-null mode goes to HomeActivity and a
        // null mode goes to StartUpActivity. In both cases the host activity is finished, unless
        // getActivity returns null. An unauthenticated user stays on this screen.
        if (companion.getCurrentUser().isAuthenticated(context)) {
            if (companion.getCurrentUser().getCurrentAppMode() != null) {
                startActivity(new Intent(context, HomeActivity.class));
                Activity i0 = getActivity();
                if (i0 != null) {
                    i0.finish();
                }
            } else {
                startActivity(new Intent(context, StartUpActivity.class));
                Activity i02 = getActivity();
                if (i02 != null) {
                    i02.finish();
                }
            }
        }
        // getBinding succeeds here because onCreateView has already assigned the binding. The
        // lambdas return Unit.INSTANCE because setOnSingleClickListener takes a Kotlin function.
        Button button = getBinding().buttonLandingSignup;
        ViewExtensions.setOnSingleClickListener(button, it -> {
            navigateToSignUp();
            return Unit.INSTANCE;
        });
        Button button2 = getBinding().buttonLandingSignin;
        ViewExtensions.setOnSingleClickListener(button2, it -> {
            navigateToSignIn();
            return Unit.INSTANCE;
        });
    }

    @Override
    public String getLogTag() {
        // Delegates to the interface's default log tag.
        return LogTagged.DefaultImpls.getLogTag(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appContext is read in onViewCreated and onResume but is only assigned from outside this
        // class, for example by MainFragmentInjector.setContext.
        AppComponentInjectorKt.injectFragment(this, component -> {
            component.injectMainFragment(this);
            return Unit.INSTANCE;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself. The field is set before getBinding runs its null check.
        this.binding = MainBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }
}
