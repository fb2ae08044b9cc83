/*
 * A javax.inject Provider that builds a new ChatViewModel on every get(). It pulls a fresh value
 * from each of its three providers at that moment, not at construction.
 */
package com.dalvano.android.ui.groupsChat;

import android.content.Context;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.PendingMessageRepository;

import javax.inject.Provider;

public final class ChatViewModelFactory implements Provider<ChatViewModel> {
   private final Provider<Context> contextProvider;
   private final Provider<ApiService> keytoApiProvider;
   private final Provider<PendingMessageRepository> pendingMessageRepositoryProvider;

   @Override
   public ChatViewModel get() {
      // Provider values are resolved in argument order, context first, and each provider's own
      // scoping decides whether instances are shared between ViewModels.
      return newInstance(this.contextProvider.get(), this.keytoApiProvider.get(), this.pendingMessageRepositoryProvider.get());
   }

   public ChatViewModelFactory(Provider<Context> contextProvider, Provider<ApiService> keytoApiProvider, Provider<PendingMessageRepository> pendingMessageRepositoryProvider) {
      this.contextProvider = contextProvider;
      this.keytoApiProvider = keytoApiProvider;
      this.pendingMessageRepositoryProvider = pendingMessageRepositoryProvider;
   }

   public static ChatViewModelFactory create(Provider<Context> contextProvider, Provider<ApiService> keytoApiProvider, Provider<PendingMessageRepository> pendingMessageRepositoryProvider) {
      return new ChatViewModelFactory(contextProvider, keytoApiProvider, pendingMessageRepositoryProvider);
   }

   /**
    * Builds a ChatViewModel from ready values, bypassing the providers entirely.
    */
   public static ChatViewModel newInstance(Context context, ApiService keytoApi, PendingMessageRepository pendingMessageRepository) {
      return new ChatViewModel(context, keytoApi, pendingMessageRepository);
   }
}
