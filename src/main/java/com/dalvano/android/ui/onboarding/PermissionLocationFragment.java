/*
 * Shows a screen whose button asks the system for coarse location permission. Once the user grants
 * it, the fragment starts StartUpActivity and finishes the hosting activity. The request goes out
 * with a fixed request code, and onRequestPermissionsResult checks that code before reading the
 * first grant result. A denial is only logged, so the user stays on this screen and can tap again.
 * appContext is injected in onCreate and used both for screen tracking and for building the
 * intent.
 */
package com.dalvano.android.ui.onboarding;

import android.Manifest;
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

import com.dalvano.android.binding.FragmentPermissionLocationBinding;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.ui.home.StartUpActivity;
import com.dalvano.android.utils.LogTagged;
import com.dalvano.android.utils.ScreenViewTracker;
import com.dalvano.android.utils.ViewExtensions;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Gets location permission.
 */
public final class PermissionLocationFragment extends Fragment implements LogTagged {
    /**
     * Sent with the request and matched when the result comes back, so results for other requests
     * are told apart from this one.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 235;

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private FragmentPermissionLocationBinding binding;
    public Context appContext;

    @Override
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }

    private FragmentPermissionLocationBinding getBinding() {
        FragmentPermissionLocationBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so appContext is set by the time onResume and the
        // permission result use it.
        AppComponentInjectorKt.injectFragment(this, (appComponent) -> {
            appComponent.injectPermissionLocationFragment(this);
            return Unit.INSTANCE;
        });
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = FragmentPermissionLocationBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button's only job is to trigger the permission request; the result arrives later, in
        // onRequestPermissionsResult.
        Button ctaButton = this.getBinding().buttonPermissionLocationCta;
        Intrinsics.checkNotNullExpressionValue(ctaButton, "binding.buttonPermissionLocationCta");
        ViewExtensions.setOnSingleClickListener(ctaButton,
                (Function1<View, Unit>) (new Function1() {
                    @Override
                    public Object invoke(Object arg) {
                        this.invoke((View) arg);
                        return Unit.INSTANCE;
                    }
                    public final void invoke(@NotNull View it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        PermissionLocationFragment.this.requestLocationPermission();
                    }
                }));
    }
    /**
     * Request device location permission
     */
    @SuppressWarnings("deprecation")
    private void requestLocationPermission() {
        // Uses the Fragment requestPermissions API, which is deprecated, hence the suppression.
        // Only one permission is requested, so index 0 of the results refers to it.
        this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                REQUEST_LOCATION_PERMISSION);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Any other code is logged as an error and passed on to the superclass unchanged.
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            this.getLogger().e("Received unknown request permission result. requestCode=" + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // firstOrNull gives null for an empty results array, which the system sends when the
            // request is interrupted. That case is treated the same as a denial.
            Integer firstResult = ArraysKt.firstOrNull(grantResults);
            // 0 is PackageManager.PERMISSION_GRANTED; every other value counts as a denial.
            if (firstResult == null || firstResult != 0) {
                this.getLogger().i("Location permission request denied");
            } else {
                Context context = this.appContext;
                // That call always throws, so a context that was never injected stops here and no
                // intent is built with a null context.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                }
                Intent intent = new Intent(context, StartUpActivity.class);
                this.startActivity(intent);
                // Finishing the host activity after starting StartUpActivity keeps Back from
                // returning to onboarding; this is skipped if the fragment is already detached.
                Activity activity = this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Logger tagged through LogTagged for this fragment, used for the request-code and denial
     * messages.
     */
    public timber.log.Timber.Tree getLogger() {
        return LogTagged.LogTaggedDefaults.getLogger(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, including after the system permission dialog closes and the
        // fragment comes back to the foreground.
        ScreenViewTracker screenTracker = new ScreenViewTracker(appContext, "Onboarding - Permission Location");
        screenTracker.logScreenView();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references; the fragment can outlive its view while it sits in the
        // back stack.
        this.binding = null;
    }
}
