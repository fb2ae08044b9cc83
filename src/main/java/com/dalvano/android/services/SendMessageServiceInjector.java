package com.dalvano.android.services;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.PendingMessageRepository;

/**
 * Setters that put the API service and the pending-message repository into SendMessageService's
 * public fields.
 */
public final class SendMessageServiceInjector {
    public static void setKeytoApi(SendMessageService sendMessageService, ApiService apiService) {
        sendMessageService.keytoApi = apiService;
    }

    public static void setPendingMessageRepository(SendMessageService sendMessageService, PendingMessageRepository pendingMessageRepository) {
        sendMessageService.pendingMessageRepository = pendingMessageRepository;
    }
}
