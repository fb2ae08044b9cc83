/*
 * Bluetooth step of the log-session flow. In onCreate, after injection, it asks the system to turn
 * Bluetooth on if the adapter reports it disabled. The answer arrives in onActivityResult.
 * Approval starts a PairingNavigator with the location-step directions. Refusal shows a dialog
 * whose single button closes the activity. Every resume logs a screen view.
 */
package com.dalvano.android.ui.logSession;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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

public final class LogSessionPermissionsBluetoothFragment extends Fragment implements LogTagged {
	public Context appContext;
	public BluetoothAdapter bluetoothAdapter;
	public ApiService keytoApi;
	public DeviceRepository deviceRepository;

	private final void navigateToSessionLog() {
		FragmentActivity activity = this.getActivity();
		if(activity != null) {
			View view = this.getView();
			// A null controller, meaning the view is gone, is passed to the navigator as is.
			NavController navController = view != null?Navigation.findNavController(view):null;
			NavDirections permissionsLocationAction = LogSessionLocationDirections.getPermissionsLocationAction();
			NavDirections pairingConnectAction = LogSessionLocationDirections.getPairingConnectAction();
			NavDirections logSessionAction = LogSessionLocationDirections.getLogSessionAction();
			NavDirections testAction = LogSessionLocationDirections.getTestAction();
			// Puts null in the Bluetooth-permission position; the base fragment passes a real
			// action there, and the other four come from LogSessionLocationDirections.
			LogSessionNavDirections navDirections = new LogSessionNavDirections(null, permissionsLocationAction, pairingConnectAction, logSessionAction, testAction);
			(new PairingNavigator(activity, navController, navDirections, this.keytoApi, this.deviceRepository)).start();
		}

	}

	private final void showPermissionDeniedDialog() {
		FragmentActivity fragmentActivity = this.getActivity();
		// Resolves to null when the host is not an AppCompatActivity, and then no dialog appears.
		AppCompatActivity activity = (AppCompatActivity)(!(fragmentActivity instanceof AppCompatActivity)?null:fragmentActivity);
		// The dialog has one button, OK, set as the negative button; it finishes the host activity
		// through FinishActivityListener.
		if(activity != null) {
			(new AlertDialog.Builder(activity)).setTitle(this.getString(R.string.log_session_permission_denied)).setMessage(this.getString(R.string.log_session_permission_denied_bluetooth_detail)).setNegativeButton(this.getString(R.string.ok), new FinishActivityListener(activity)).show();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		(new ScreenViewTracker(this.appContext, "Log - Session - Permission Bluetooth")).logScreenView();
	}

	@Override
	public String getLogTag() {
		return LogTagged.LogTaggedDefaults.defaultLogTag(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 235: request to enable Bluetooth, -1: result OK
		if(requestCode == 235) {
			// Any other result code, including a cancel, is treated as a refusal.
			if(resultCode == -1) {
				this.navigateToSessionLog();
			} else {
				this.showPermissionDeniedDialog();
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppComponentInjectorKt.injectFragment(this, it -> {
			it.injectLogSessionPermissionsBluetoothFragment(this);
			return Unit.INSTANCE;
		});
		// Runs after injection because bluetoothAdapter is an injected field; when the adapter is
		// already enabled, no request is made here.
		if(!this.bluetoothAdapter.isEnabled()) {
			// The action string is the platform's enable-Bluetooth request, and the request code
			// must match the one checked in onActivityResult.
			this.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 235);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the view itself.
		View view = inflater.inflate(R.layout.fragment_log_session_permissions_bluetooth, container, false);
		return view;
	}
}
