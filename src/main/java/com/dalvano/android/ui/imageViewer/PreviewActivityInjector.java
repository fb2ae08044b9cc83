/*
 * Copies an injected Context into a PreviewActivity's public context field.
 */
package com.dalvano.android.ui.imageViewer;

import android.content.Context;

public final class PreviewActivityInjector {
   public static final void injectContext(PreviewActivity activity, Context context) {
      activity.context = context;
   }
}
