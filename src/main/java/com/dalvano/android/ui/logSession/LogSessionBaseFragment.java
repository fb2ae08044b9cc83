/*
 * Entry screen of the log-session flow. Once its view exists, it hands control to a
 * PairingNavigator along with the five log-session directions, the API service and the device
 * repository. navigationHandled records that this handoff has happened, so coming back here
 * finishes the activity instead of starting the flow a second time. The flag is carried across
 * recreation through the saved instance state.
 */
package com.dalvano.android.ui.logSession;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.dalvano.android.R;
import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.DeviceRepository;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.models.LogSessionNavDirections;
import com.dalvano.android.pairing.PairingNavigator;
import com.dalvano.android.utils.LogTagged;
import com.dalvano.android.utils.ScreenViewTracker;

import kotlin.Unit;

public final class LogSessionBaseFragment extends Fragment implements LogTagged {
   public Context appContext;
   public ApiService keytoApi;
   public DeviceRepository deviceRepository;
   private static final String KEY_NAVIGATION_HANDLED = "navigationHandled";
   /**
    * False on a fresh start; restored from saved state in onCreate and set by setupNavigation.
    */
   private boolean navigationHandled;

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Kept only once the flow has moved on and this view is gone; a rotation while the flow is
      // still starting here starts it again.
      outState.putBoolean(KEY_NAVIGATION_HANDLED, this.navigationHandled && this.getView() == null);
   }

   private final void setupNavigation() {
      // Set before the activity check, so the flag is true even if no navigator is started.
      this.navigationHandled = true;
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         View view = this.getView();
         NavController navController = view != null ? Navigation.findNavController(view) : null;
         NavDirections permissionsBluetoothAction = LogSessionDirections.getPermissionsBluetoothAction();
         NavDirections permissionsLocationAction = LogSessionDirections.getPermissionsLocationAction();
         NavDirections pairingConnectAction = LogSessionDirections.getPairingConnectAction();
         NavDirections logSessionAction = LogSessionDirections.getLogSessionAction();
         NavDirections testAction = LogSessionDirections.getTestAction();
         // All five directions come from LogSessionDirections, including the Bluetooth-permission
         // action.
         LogSessionNavDirections navDirections = new LogSessionNavDirections(permissionsBluetoothAction, permissionsLocationAction, pairingConnectAction, logSessionAction, testAction);
         (new PairingNavigator(activity, navController, navDirections, this.keytoApi, this.deviceRepository)).start();
      }

   }

   /**
    * Logs a screen view on every resume, not only the first, so returning to this screen counts
    * again.
    */
   @Override
   public void onResume() {
      super.onResume();
      (new ScreenViewTracker(this.appContext, "Log - Session - Base")).logScreenView();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // On a fresh start, or after a recreation that saved false, this starts the flow; a restored
      // or already set true finishes the host activity.
      if (!this.navigationHandled) {
         this.setupNavigation();
      } else {
         // Coming back here after the flow has started closes the activity
         Activity activity = this.getActivity();
         if (activity != null) {
            activity.finish();
         }
      }

   }

   @Override
   public String getLogTag() {
      return LogTagged.LogTaggedDefaults.defaultLogTag(this);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (savedInstanceState != null) {
         // Restored before onViewCreated reads it; a missing key defaults to false.
         this.navigationHandled = savedInstanceState.getBoolean(KEY_NAVIGATION_HANDLED, false);
      }
      // Injection runs in onCreate, before onViewCreated, because setupNavigation needs keytoApi
      // and deviceRepository.
      AppComponentInjectorKt.injectFragment(this, it -> {
         it.injectLogSessionBaseFragment(this);
         return Unit.INSTANCE;
      });
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      View inflate = inflater.inflate(R.layout.fragment_log_session_base, container, false);
      return inflate;
   }
}
