/*
 * Field-injection helper that writes the given Context straight into PairingNoKeytoFragment's
 * public appContext field.
 */
package com.dalvano.android.ui.pairing;

import android.content.Context;

public final class PairingNoKeytoFragmentInjector {
	public static void injectAppContext(PairingNoKeytoFragment instance, Context appContext) {
		instance.appContext = appContext;
	}
}
