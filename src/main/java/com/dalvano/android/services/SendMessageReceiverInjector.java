package com.dalvano.android.services;

import com.dalvano.android.data.PendingMessageRepository;

/**
 * Assigns the pending-message repository into SendMessageReceiver's public field.
 */
public final class SendMessageReceiverInjector {
    public static void setPendingMessageRepository(SendMessageReceiver sendMessageReceiver, PendingMessageRepository pendingMessageRepository) {
        sendMessageReceiver.pendingMessageRepository = pendingMessageRepository;
    }
}
