/*
 * Setters that assign the API service and the pending-message repository into MessagingService's
 * public fields.
 */
package com.dalvano.android.services;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.PendingMessageRepository;

public final class MessagingServiceInjector {
    public static void setKeytoApi(MessagingService messagingService, ApiService apiService) {
        messagingService.keytoApi = apiService;
    }

    public static void setPendingMessageRepository(MessagingService messagingService, PendingMessageRepository pendingMessageRepository) {
        messagingService.pendingMessageRepository = pendingMessageRepository;
    }
}
