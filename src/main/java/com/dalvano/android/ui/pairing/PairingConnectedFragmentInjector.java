/*
 * Field-injection helper that writes the given Context straight into PairingConnectedFragment's
 * public appContext field.
 */
package com.dalvano.android.ui.pairing;

import android.content.Context;

public final class PairingConnectedFragmentInjector {
	public static void injectAppContext(PairingConnectedFragment instance, Context appContext) {
		instance.appContext = appContext;
	}
}
