/*
 * A pairing screen with two exits. The primary button opens a fixed web address with an
 * ACTION_VIEW intent. The secondary button restarts StartUpActivity in a cleared task and finishes
 * the host activity. Injection is requested in onCreate, so appContext is ready for the button
 * handler and for the "Pairing - No Device" screen log on each resume.
 */
package com.dalvano.android.ui.pairing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalvano.android.binding.FragmentPairingNoKeytoBinding;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.ui.home.StartUpActivity;
import com.dalvano.android.utils.ScreenViewTracker;
import com.dalvano.android.utils.ViewExtensions;

import javax.inject.Inject;

import kotlin.Unit;

public final class PairingNoKeytoFragment extends Fragment {
	@Inject
	public Context appContext;

	/**
	 * Only set while the view exists; onDestroyView nulls it.
	 */
	private FragmentPairingNoKeytoBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppComponentInjectorKt.injectFragment(this, injector -> {
			injector.injectPairingNoKeytoFragment(this);
			return Unit.INSTANCE;
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentPairingNoKeytoBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The lambdas return Unit.INSTANCE to satisfy the Kotlin function type the listener
		// expects.
		ViewExtensions.setOnSingleClickListener(binding.buttonPairingPrimary, it -> {
			openWebsite();
			return Unit.INSTANCE;
		});

		ViewExtensions.setOnSingleClickListener(binding.buttonPairingSecondary, it -> {
			finishToStartUp();
			return Unit.INSTANCE;
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		new ScreenViewTracker(appContext, "Pairing - No Device").logScreenView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Releases view references while the fragment may stay alive without a view.
		binding = null;
	}

	private void openWebsite() {
		// The system picks whichever app handles this URL. This fragment stays underneath it,
		// unchanged.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example"));
		startActivity(browserIntent);
	}

	private void finishToStartUp() {
		Intent intent = new Intent(appContext, StartUpActivity.class);
		// Start the start-up screen in a fresh task
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		// Skips finishing when the fragment is no longer attached to an activity.
		Activity activity = getActivity();
		if (activity != null) activity.finish();
	}
}
