/*
 * Assigns the given Context to the fragment's appContext field for dependency injection.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.content.Context;

public final class GroupNewDetailsFragmentInjector {
   public static final void injectAppContext(GroupNewDetailsFragment instance, Context appContext) {
      instance.appContext = appContext;
   }
}
