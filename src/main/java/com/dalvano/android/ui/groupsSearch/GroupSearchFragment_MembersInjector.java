/*
 * Static setters that place a ViewModelFactory, a Context and a SubscriptionLevel into the
 * matching fields of a GroupSearchFragment; those fields must be visible from this package for the
 * assignments to compile.
 */
package com.dalvano.android.ui.groupsSearch;

import android.content.Context;

import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class GroupSearchFragment_MembersInjector {
	public static void injectViewModelFactory(GroupSearchFragment instance, ViewModelFactory<GroupSearchViewModel> viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
	
	public static void injectAppContext(GroupSearchFragment instance, Context appContext) {
		instance.appContext = appContext;
	}
	
	public static void injectPreferences(GroupSearchFragment instance, SubscriptionLevel preferences) {
		instance.preferences = preferences;
	}
}
