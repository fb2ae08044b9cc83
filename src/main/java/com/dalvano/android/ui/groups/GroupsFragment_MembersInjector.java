/*
 * Static setters that assign a GroupsFragment's dependencies straight into its fields, so those
 * fields must be reachable from this package; injectSessionStore writes the subscriptionLevel
 * field.
 */
package com.dalvano.android.ui.groups;

import android.content.Context;

import com.dalvano.android.models.SubscriptionLevel;
import com.dalvano.android.viewmodel.ViewModelFactory;

public final class GroupsFragment_MembersInjector {

    public static void injectAppContext(GroupsFragment instance, Context appContext) {
        instance.appContext = appContext;
    }

    public static void injectSessionStore(GroupsFragment instance, SubscriptionLevel sessionStore) {
        instance.subscriptionLevel = sessionStore;
    }

    public static void injectViewModelProvider(GroupsFragment instance,
            ViewModelFactory<GroupsViewModel> viewModelProvider) {
        instance.viewModelFactory = viewModelProvider;
    }
}
