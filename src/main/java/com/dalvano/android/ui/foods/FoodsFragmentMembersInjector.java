/*
 * Sets FoodsFragment's injected fields directly, one static method per field, so those fields must
 * be reachable from this package.
 */
package com.dalvano.android.ui.foods;

import android.content.Context;

import com.dalvano.android.models.DietaryPreference;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class FoodsFragmentMembersInjector {

	/**
	 * Writes whatever is passed, null included, with no check.
	 */
	public static void injectContext(FoodsFragment instance, Context appContext) {
		instance.appContext = appContext;
	}

	public static void injectModel(FoodsFragment instance, DietaryPreference userPreferences) {
		instance.userPreferences = userPreferences;
	}

	public static void injectViewModelFactory(FoodsFragment instance,
			ViewModelFactory<FoodsViewModel> viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
