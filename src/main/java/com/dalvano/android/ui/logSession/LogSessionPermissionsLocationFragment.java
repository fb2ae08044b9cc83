/*
 * Shows the location permission prompt of the log session flow and, once permission is granted,
 * hands off to pairing. The button requests one location permission with request code 235.
 * onRequestPermissionsResult checks that code, then either starts a PairingNavigator built from
 * the Bluetooth-step directions or shows a denied dialog whose button finishes the activity.
 * Dependencies arrive through the injector in onCreate, the view binding lives only between
 * onCreateView and onDestroyView, and a screen view is logged on each resume.
 */
package com.dalvano.android.ui.logSession;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.dalvano.android.R;
import com.dalvano.android.api.ApiService;
import com.dalvano.android.binding.LogSessionPermissionsLocationBinding;
import com.dalvano.android.data.DeviceRepository;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.models.LogSessionNavDirections;
import com.dalvano.android.pairing.PairingNavigator;
import com.dalvano.android.utils.LogTagged;
import com.dalvano.android.utils.ScreenViewTracker;
import com.dalvano.android.utils.ViewExtensions;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * A fragment which asks the user to enable location permissions for Log Sessions.
 */
public final class LogSessionPermissionsLocationFragment extends Fragment implements LogTagged {

  /**
   * Public so the injector class can assign them; they stay null until the injection in onCreate
   * has run.
   */
  public ApiService keytoApi;
  public DeviceRepository deviceRepository;
  public Context appContext;

  /**
   * Non-null only while the view exists; getBinding fails if called outside that window.
   */
  private LogSessionPermissionsLocationBinding binding;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppComponentInjectorKt.injectFragment(this, appInjector -> {
      appInjector.injectLogSessionPermissionsLocationFragment(this);
      return Unit.INSTANCE;
    });
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState
  ) {
    binding = LogSessionPermissionsLocationBinding.inflate(inflater, container, false);
    return getBinding().getRoot();
  }

  private LogSessionPermissionsLocationBinding getBinding() {
    LogSessionPermissionsLocationBinding binding = this.binding;
    Intrinsics.checkNotNull(binding);
    return binding;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ViewExtensions.setOnSingleClickListener(getBinding().buttonPermissionLocationCta, it -> {
      requestLocationPermission();
      return Unit.INSTANCE;
    });
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Cleared so the fragment keeps no reference to a destroyed view hierarchy.
    binding = null;
  }

  private void requestLocationPermission() {
    // Below API level 29 (Q), coarse location is requested; from 29 on, fine location is
    // requested.
    String permission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        ? Manifest.permission.ACCESS_COARSE_LOCATION
        : Manifest.permission.ACCESS_FINE_LOCATION;
    // The request code 235 must match the check in onRequestPermissionsResult; otherwise the
    // result is logged as unknown and passed to the superclass.
    requestPermissions(new String[]{permission}, 235);
  }

  @Override public void onResume() {
    super.onResume();
    new ScreenViewTracker(appContext, "Log - Session - Permission Location").logScreenView();
  }

  private void startLogSession() {
    FragmentActivity activity = getActivity();
    // Without an activity, neither the navigator nor the nav controller can be built, so the
    // hand-off is skipped without any message.
    if (activity == null) {
      return;
    }
    View view = getView();
    // navController stays null when the view is already gone, and PairingNavigator then receives
    // null.
    NavController navController = view == null ? null : Navigation.findNavController(view);
    NavDirections actionBluetooth = LogSessionBluetoothDirections.getPermissionsBluetoothAction();
    NavDirections actionPairing = LogSessionBluetoothDirections.getPairingConnectAction();
    NavDirections actionLogSession = LogSessionBluetoothDirections.getLogSessionAction();
    NavDirections actionTest = LogSessionBluetoothDirections.getTestAction();
    // All four actions come from LogSessionBluetoothDirections; the second constructor argument is
    // passed as null.
    LogSessionNavDirections navLogSession = new LogSessionNavDirections(
        actionBluetooth, null, actionPairing, actionLogSession, actionTest
    );
    PairingNavigator navigator = new PairingNavigator(
        activity, navController, navLogSession, keytoApi, deviceRepository
    );
    navigator.start();
  }

  private void showPermissionDeniedDialog() {
    FragmentActivity activity = getActivity();
    // The dialog appears only when the host is an AppCompatActivity; otherwise a denial produces
    // no visible response.
    if (activity instanceof AppCompatActivity) {
      AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
      new AlertDialog.Builder(appCompatActivity)
          .setTitle(getString(R.string.log_session_permission_denied))
          .setMessage(getString(R.string.log_session_permission_denied_location_detail))
          .setPositiveButton(getString(R.string.ok),
              new PermissionDeniedDialogListener(appCompatActivity))
          .show();
    }
  }

  @Override public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults
  ) {
    // Any other request code is logged as an error and left to the default handling.
    if (requestCode != 235) {
      getLog().e("Received unknown request permission result. requestCode=" + requestCode);
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }
    // An empty grantResults array, which Android delivers when the request is interrupted, yields
    // null here and is treated as a denial.
    Integer result = ArraysKt.firstOrNull(grantResults);
    // Only the first result is examined, matching the single permission requested. For example,
    // PERMISSION_DENIED (-1) leads to the dialog and PERMISSION_GRANTED (0) leads to pairing.
    if (result == null || result != PackageManager.PERMISSION_GRANTED) {
      showPermissionDeniedDialog();
    } else {
      startLogSession();
    }
  }

  public timber.log.Timber.Tree getLog() {
    return LogTagged.DefaultImpls.getLogger(this);
  }

  @Override
  public String getLogTag() {
    return LogTagged.DefaultImpls.getLogTag(this);
  }
}
