/*
 * A pairing screen with two buttons. The primary button follows the continue action and the
 * secondary button follows the no-keyto action, both built by PairingConnectFragmentDirections.
 * Injection is requested before the binding is inflated, so the injected fields are in place by
 * the time onResume logs the screen view. The binding is held only between onCreateView and
 * onDestroyView.
 */
package com.dalvano.android.ui.pairing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.dalvano.android.binding.PairingConnectBinding;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.utils.ScreenViewTracker;
import com.dalvano.android.utils.ViewExtensions;

import javax.inject.Inject;

import kotlin.Unit;

public final class PairingConnectFragment extends Fragment {
	@Inject
	public Context appContext;

	/**
	 * Non-null only while the fragment has a view. It is set in onCreateView and cleared in
	 * onDestroyView.
	 */
	private PairingConnectBinding binding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This screen is injected when its view is created
		AppComponentInjectorKt.injectFragment(this, injector -> {
			injector.injectPairingConnectFragment(this);
			return Unit.INSTANCE;
		});

		binding = PairingConnectBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Each lambda returns Unit.INSTANCE because the listener is a Kotlin function type that
		// must return Unit when called from Java.
		ViewExtensions.setOnSingleClickListener(binding.buttonPairingPrimary, it -> {
			navigateToContinue();
			return Unit.INSTANCE;
		});

		ViewExtensions.setOnSingleClickListener(binding.buttonPairingSecondary, it -> {
			navigateToNoKeyto();
			return Unit.INSTANCE;
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		// A tracker is built on every resume, so the view is logged each time the screen comes
		// back to the foreground, not only the first time.
		new ScreenViewTracker(appContext, "Pairing - Connect").logScreenView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Drops view references once the view is gone, while the fragment object itself may live
		// on.
		binding = null;
	}

	private void navigateToContinue() {
		NavDirections directions = PairingConnectFragmentDirections.actionContinue();
		View view = getView();
		// getView() is null outside the view's lifetime. In that case the click does nothing
		// instead of throwing.
		NavController navController = view != null ? Navigation.findNavController(view) : null;
		if (navController != null) navController.navigate(directions);
	}

	private void navigateToNoKeyto() {
		NavDirections directions = PairingConnectFragmentDirections.actionPairingNoKeyto();
		View view = getView();
		NavController navController = view != null ? Navigation.findNavController(view) : null;
		if (navController != null) navController.navigate(directions);
	}
}
