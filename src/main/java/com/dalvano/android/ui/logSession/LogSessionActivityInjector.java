/*
 * Assigns the supplied Context to the context field of a LogSessionBaseActivity instance.
 */
package com.dalvano.android.ui.logSession;

import android.content.Context;

public final class LogSessionActivityInjector {
  public static void injectContext(LogSessionBaseActivity instance, Context context) {
    instance.context = context;
  }
}
