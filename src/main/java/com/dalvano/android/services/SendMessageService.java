/*
 * JobIntentService that posts a chat reply in the background. sendReply enqueues work carrying the
 * group id and text. onHandleWork injects dependencies, saves the reply locally and then posts it
 * through sendWithRetry, which blocks and retries at once. groupId, text, date and retryCount are
 * per-job state held in instance fields and shared by those two methods.
 */
package com.dalvano.android.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.PendingMessageRepository;
import com.dalvano.android.di.AppInjector;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.models.Message;
import com.dalvano.android.utils.LogTagged;

import java.io.IOException;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;
import timber.log.Timber;

public final class SendMessageService extends JobIntentService implements LogTagged {
    /**
     * The receiver compares incoming intent actions against these two strings, so intents built
     * for the notification actions must use exactly these values.
     */
    private static final String dismissAction = MessagingService.class.getSimpleName() + ".DISMISS";
    private static final String replyAction = ChatMessageHandler.class.getName() + ".SEND_REPLY";
    public static final SendMessageServiceCompanion Companion = new SendMessageServiceCompanion(null);
    private String groupId;
    public ApiService keytoApi;
    /**
     * Attempts made for the current job; it is reset to 0 before each send.
     */
    private int retryCount;
    public PendingMessageRepository pendingMessageRepository;
    /**
     * Time the reply was saved locally, reused as the message date on each attempt.
     */
    private Date date = new Date();
    private String text;

    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.DefaultImpls.getLogTag(this);
    }

    public Timber.Tree getLogger() {
        return LogTagged.DefaultImpls.getLogger(this);
    }

    @Override // androidx.core.app.JobIntentService
    protected void onHandleWork(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // A job missing either extra is dropped without saving or sending.
        this.groupId = intent.getStringExtra("group.id");
        this.text = intent.getStringExtra("text");
        getLogger().d("onHandleWork: " + this.groupId + " -> " + this.text);
        AppComponentInjectorKt.injectService(this, new Function1<AppInjector, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(AppInjector appComponent) {
                inject(appComponent);
                return Unit.INSTANCE;
            }

            public final void inject(AppInjector injectService) {
                Intrinsics.checkNotNullParameter(injectService, "it");
                injectService.injectSendMessageService(SendMessageService.this);
            }
        });
        if (!(this.groupId == null || this.text == null)) {
            ChatMessageHandler.Companion companion2 = ChatMessageHandler.Companion;
            PendingMessageRepository pendingMessageRepository = this.pendingMessageRepository;
            if (pendingMessageRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pendingMessageRepository");
            }
            ChatMessageHandler chatMessageHandler = new ChatMessageHandler(this, pendingMessageRepository);
            String str = this.groupId;
            Intrinsics.checkNotNull(str);
            Date now = new Date();
            this.date = now;
            String str2 = this.text;
            Intrinsics.checkNotNull(str2);
            // Saving before the network call makes the reply show locally even if every send
            // fails.
            chatMessageHandler.saveLocalMessage(str, now, "", str2, null);
            // The fields outlive a single job, so the counter must be reset here.
            this.retryCount = 0;
            sendWithRetry();
        }
    }

    /**
     * Increments before trying, so the check retryCount < 2 allows two attempts. The first attempt
     * sets it to 1 and may retry, and the second sets it to 2 and stops. An IOException, a
     * RuntimeException or a non-2xx response each count as a failure, and the retry follows at
     * once with no delay.
     */
    private final void sendWithRetry() {
        this.retryCount++;
        Response<?> execute;
        try {
            ApiService apiService = this.keytoApi;
            if (apiService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("keytoApi");
            }
            String str = this.groupId;
            Intrinsics.checkNotNull(str);
            // Uses date, set to the time this reply was saved locally, not the time of this attempt.
            execute = apiService.postGroupMessage(str, this.text, null, Message.Companion.formatDate(this.date)).execute();
            Intrinsics.checkNotNullExpressionValue(execute, "keytoApi.postGroupMessage(g…rmatDate(date)).execute()");
        } catch (IOException e) {
            getLogger().e(e, "Failed to create message");
            if (this.retryCount < 2) {
                sendWithRetry();
            }
            return;
        } catch (RuntimeException e2) {
            getLogger().e(e2, "Failed to create message");
            if (this.retryCount < 2) {
                sendWithRetry();
            }
            return;
        }
        // isSuccessful is true only for HTTP codes 200 to 299.
        if (!execute.isSuccessful()) {
            getLogger().e("Failed to send message: " + execute.message());
            if (this.retryCount < 2) {
                sendWithRetry();
            }
        }
    }

    public static final class SendMessageServiceCompanion {
        private SendMessageServiceCompanion() {
        }

        public /* synthetic */ SendMessageServiceCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getReplyAction() {
            return SendMessageService.replyAction;
        }

        public final String getDismissAction() {
            return SendMessageService.dismissAction;
        }

        public final void sendReply(Context context, String groupId, String text) {
            Intrinsics.checkNotNullParameter(context, "context");
            // No component is set here; enqueueWork targets SendMessageService itself.
            Intent intent = new Intent();
            intent.putExtra("group.id", groupId);
            intent.putExtra("text", text);
            Timber.Tree tag = Timber.tag("SendMessageService");
            tag.d("sendMessage: " + groupId + " -> " + text);
            // Job id 1002 must stay the same for every enqueue of this class.
            JobIntentService.enqueueWork(context, SendMessageService.class, 1002, intent);
        }
    }
}
