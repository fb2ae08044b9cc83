/*
 * Firebase messaging service that handles token refreshes and incoming push data. onCreate injects
 * the API service and the pending-message repository. A new token is sent to the backend as a
 * fire-and-forget call, and a push whose "type" is "message" goes to a fresh ChatMessageHandler.
 * Any other type, including a missing one, is only logged.
 */
package com.dalvano.android.services;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.api.FireAndForgetCall;
import com.dalvano.android.data.PendingMessageRepository;
import com.dalvano.android.di.AppInjector;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.utils.LogTagged;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import timber.log.Timber;

public final class MessagingService extends FirebaseMessagingService implements LogTagged {
    public static final Companion Companion = new Companion(null);
    /**
     * Public for the injector; null until onCreate injects it.
     */
    public ApiService keytoApi;
    public PendingMessageRepository pendingMessageRepository;

    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.DefaultImpls.getLogTag(this);
    }

    public Timber.Tree getLogger() {
        return LogTagged.DefaultImpls.getLogger(this);
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService, android.app.Service
    public void onCreate() {
        super.onCreate();
        AppComponentInjectorKt.injectService(this, new Function1<AppInjector, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(AppInjector appComponent) {
                inject(appComponent);
                return Unit.INSTANCE;
            }

            public final void inject(AppInjector injectService) {
                Intrinsics.checkNotNullParameter(injectService, "it");
                injectService.injectMessagingService(MessagingService.this);
            }
        });
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // The token itself is not logged.
        getLogger().d("Refreshed token");
        registerToken(token);
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");
        super.onMessageReceived(remoteMessage);
        String str = remoteMessage.getData().get("type");
        // The hashCode test followed by equals is the compiled form of a string switch; only an
        // exact "message" matches, and a missing type falls through and is logged as "null".
        if (str != null && str.hashCode() == 954925063 && str.equals("message")) {
            ChatMessageHandler.Companion companion2 = ChatMessageHandler.Companion;
            PendingMessageRepository pendingMessageRepository = this.pendingMessageRepository;
            if (pendingMessageRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pendingMessageRepository");
            }
            // A new handler is built for each push, with this service as its Context.
            new ChatMessageHandler(this, pendingMessageRepository).handleRemoteMessage(remoteMessage);
            return;
        }
        getLogger().w("Unknown push notification type: " + str);
    }

    private final void registerToken(String token) {
        ApiService apiService = this.keytoApi;
        if (apiService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keytoApi");
        }
        // Sends the platform "android", the token and the package name; FireAndForgetCall enqueues
        // the call, and its outcome is not checked here.
        Call registerNotificationDevice = apiService.registerNotificationDevice("android", token, "com.dalvano.android");
        new FireAndForgetCall<>(registerNotificationDevice).enqueue();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
