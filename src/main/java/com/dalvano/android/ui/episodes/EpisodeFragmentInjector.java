/*
 * Writes the application context into EpisodeFragment's appContext field.
 */
package com.dalvano.android.ui.episodes;

import android.content.Context;

public final class EpisodeFragmentInjector {
  public static void injectAppContext(EpisodeFragment fragment, Context appContext) {
    fragment.appContext = appContext;
  }
}
