/*
 * Field-injection helper that writes the given Context straight into PairingSetupFragment's public
 * appContext field.
 */
package com.dalvano.android.ui.pairing;

import android.content.Context;

public final class PairingSetupFragmentInjector {
  public static void injectAppContext(PairingSetupFragment instance, Context appContext) {
    instance.appContext = appContext;
  }
}
