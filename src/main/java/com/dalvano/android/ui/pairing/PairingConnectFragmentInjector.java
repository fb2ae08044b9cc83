/*
 * Field-injection helper that writes the given Context straight into PairingConnectFragment's
 * public appContext field.
 */
package com.dalvano.android.ui.pairing;

import android.content.Context;

public final class PairingConnectFragmentInjector {
	public static void injectAppContext(PairingConnectFragment instance, Context appContext) {
		instance.appContext = appContext;
	}
}
