/*
 * A pairing screen whose single primary button leaves the flow. The button starts StartUpActivity
 * in a cleared task and then finishes the host activity. Injection is requested in onCreate,
 * before any view exists, so appContext is set before the button handler and onResume's screen
 * tracking use it. The screen takes its log tag from LogTagged's default implementation.
 */
package com.dalvano.android.ui.pairing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalvano.android.binding.FragmentPairingConnectedBinding;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.ui.home.StartUpActivity;
import com.dalvano.android.utils.LogTagged;
import com.dalvano.android.utils.ScreenViewTracker;
import com.dalvano.android.utils.ViewExtensions;

import javax.inject.Inject;

import kotlin.Unit;

public final class PairingConnectedFragment extends Fragment implements LogTagged {
	@Inject
	public Context appContext;

	/**
	 * Valid only between onCreateView and onDestroyView, where it is set back to null.
	 */
	private FragmentPairingConnectedBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppComponentInjectorKt.injectFragment(this, injector -> {
			injector.injectPairingConnectedFragment(this);
			return Unit.INSTANCE;
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentPairingConnectedBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		ViewExtensions.setOnSingleClickListener(binding.buttonPairingPrimary, it -> {
			finishToStartUp();
			return Unit.INSTANCE;
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, so returning to this screen logs it again.
		new ScreenViewTracker(appContext, "Pairing - Connected").logScreenView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding = null;
	}

	@Override
	public String getLogTag() {
		// A Java class implementing a Kotlin interface must forward to DefaultImpls to get the
		// interface's default body.
		return LogTagged.DefaultImpls.getLogTag(this);
	}

	private void finishToStartUp() {
		Intent intent = new Intent(appContext, StartUpActivity.class);
		// Start the start-up screen in a fresh task
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		// getActivity() is null once the fragment is detached. Then only the new activity is
		// started and nothing is finished.
		Activity activity = getActivity();
		if (activity != null) activity.finish();
	}
}
