/*
 * Broadcast receiver for chat notification actions. The reply action reads the inline reply text
 * from RemoteInput and hands it to SendMessageService. The dismiss action clears the group's
 * notification through ChatMessageHandler. Injection runs at the start of every onReceive, before
 * either branch reads the repository.
 */
package com.dalvano.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

import com.dalvano.android.data.PendingMessageRepository;
import com.dalvano.android.di.AppInjector;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.utils.LogTagged;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class SendMessageReceiver extends BroadcastReceiver implements LogTagged {
    public PendingMessageRepository pendingMessageRepository;

    public Timber.Tree getLogger() {
        return LogTagged.DefaultImpls.getLogger(this);
    }

    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.DefaultImpls.getLogTag(this);
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        AppComponentInjectorKt.injectBroadcastReceiver(this, new Function1<AppInjector, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(AppInjector appComponent) {
                inject(appComponent);
                return Unit.INSTANCE;
            }

            public final void inject(AppInjector injectReceiver) {
                Intrinsics.checkNotNullParameter(injectReceiver, "it");
                injectReceiver.injectSendMessageReceiver(SendMessageReceiver.this);
            }
        });
        // groupId may be null; it is passed on unchecked to sendReply or clearGroupNotification.
        String groupId = intent.getStringExtra("group.id");
        getLogger().d("onReceive: " + intent.getAction() + ", " + groupId);
        // areEqual handles a null action, which matches neither branch, so other actions are
        // ignored.
        if (Intrinsics.areEqual(intent.getAction(), SendMessageService.Companion.getReplyAction())) {
            // getResultsFromIntent returns null when the intent has no remote input, and "text"
            // must be the key the reply input was built with.
            Bundle results = RemoteInput.getResultsFromIntent(intent);
            getLogger().d(Intrinsics.stringPlus("onReceive: ", results));
            if (results != null) {
                CharSequence replyText = results.getCharSequence("text");
                getLogger().d("onReceive: reply text");
                // Only a null reply is skipped; an empty one is still sent.
                if (replyText != null) {
                    SendMessageService.SendMessageServiceCompanion companion = SendMessageService.Companion;
                    companion.sendReply(context, groupId, replyText.toString());
                }
            }
        } else if (Intrinsics.areEqual(intent.getAction(), SendMessageService.Companion.getDismissAction())) {
            ChatMessageHandler.Companion companion2 = ChatMessageHandler.Companion;
            PendingMessageRepository pendingMessageRepository = this.pendingMessageRepository;
            if (pendingMessageRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pendingMessageRepository");
            }
            new ChatMessageHandler(context, pendingMessageRepository).clearGroupNotification(groupId);
        }
    }
}
