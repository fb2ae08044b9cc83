/*
 * Static setters that write dependencies straight into EpisodeActivity's public fields; each call
 * replaces whatever value was there.
 */
package com.dalvano.android.ui.episodes;

import android.content.Context;

import com.dalvano.android.api.ApiService;

public final class EpisodeActivityInjector {
  public static void injectAppContext(EpisodeActivity activity, Context appContext) {
    activity.appContext = appContext;
  }

  public static void injectKeytoApi(EpisodeActivity activity, ApiService keytoApi) {
    activity.keytoApi = keytoApi;
  }
}
