/*
 * Setters used by dependency injection to assign the ApiService and application Context fields of
 * a GroupNewLogoFragment.
 */
package com.dalvano.android.ui.groupsBuilder;

import android.content.Context;

import com.dalvano.android.api.ApiService;

public final class GroupNewLogoFragmentInjector {
   public static final void injectDependency(GroupNewLogoFragment instance, ApiService apiService) {
      instance.apiService = apiService;
   }

   public static final void injectAppContext(GroupNewLogoFragment instance, Context appContext) {
      instance.appContext = appContext;
   }
}
