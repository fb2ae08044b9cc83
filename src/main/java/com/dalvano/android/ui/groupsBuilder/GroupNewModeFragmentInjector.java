/*
 * Assigns the given context to the fragment's appContext field, replacing any earlier value.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.content.Context;

public final class GroupNewModeFragmentInjector {
  public static void injectContext(GroupNewModeFragment t, Context appContext) {
    t.appContext = appContext;
  }
}
