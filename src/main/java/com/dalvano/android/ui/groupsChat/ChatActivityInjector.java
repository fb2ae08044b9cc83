/*
 * Static setters that fill ChatActivity's lateinit fields appContext and viewModelFactory; the
 * factory must be set before onCreate builds the ViewModel, or the lateinit read throws.
 */
package com.dalvano.android.ui.groupsChat;

import android.content.Context;

import com.dalvano.android.viewmodel.ViewModelFactory;

public final class ChatActivityInjector {
   public static void setAppContext(ChatActivity activity, Context appContext) {
      activity.appContext = appContext;
   }

   public static void setViewModelFactory(ChatActivity activity, ViewModelFactory<ChatViewModel> viewModelFactory) {
      activity.viewModelFactory = viewModelFactory;
   }
}
