/*
 * Field-injection helpers for PairingSearchingFragment. Each static method writes one dependency
 * straight into a field of the given instance: the application context, the DeviceManager, or the
 * view-model factory.
 */
package com.dalvano.android.ui.pairing;

import android.content.Context;

import com.dalvano.android.lib.log.DeviceManager;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class PairingSearchingFragmentInjector {
	public static void injectAppContext(PairingSearchingFragment instance, Context appContext) {
		instance.appContext = appContext;
	}

	public static void injectDeviceManager(PairingSearchingFragment instance, DeviceManager deviceManager) {
		instance.deviceManager = deviceManager;
	}

	public static void injectPresenterProvider(PairingSearchingFragment instance, 
		ViewModelFactory<PairingSearchingViewModel> presenterProvider) {
		// The parameter named presenterProvider is stored in the fragment's viewModelFactory
		// field.
		instance.viewModelFactory = presenterProvider;
	}
}
