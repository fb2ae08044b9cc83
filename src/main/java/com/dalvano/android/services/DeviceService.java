/*
 * Foreground service that keeps an injected DeviceManager alive while clients are bound, and for a
 * grace period after that. onCreate injects the manager and makes a device disconnect stop the
 * service. onStartCommand shows the foreground notification and arms a five-minute timeout.
 * Binding cancels the timeout, and unbinding clears the manager's listener and rearms it. When the
 * timeout fires or the device disconnects, stopSelf runs, and onDestroy ends the session and
 * detaches its callbacks. Clients bind through the companion and reach the instance through
 * DeviceBinder.getService.
 */
package com.dalvano.android.services;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavDeepLinkBuilder;

import com.dalvano.android.R;
import com.dalvano.android.di.AppInjector;
import com.dalvano.android.di.AppComponentInjectorKt;
import com.dalvano.android.lib.log.DeviceManager;
import com.dalvano.android.ui.home.HomeActivity;
import com.dalvano.android.utils.LogTagged;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceService extends Service implements LogTagged {
    public static final DeviceServiceCompanion Companion = new DeviceServiceCompanion(null);
    /**
     * Public so the injector can assign it; it is null until onCreate injects it, and every read
     * before that throws an uninitialized-property exception.
     */
    public DeviceManager deviceManager;
    private final DeviceBinder binder = new DeviceBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Five minutes, that is 300000 ms.
     */
    private final long timeoutMillis = TimeUnit.MINUTES.toMillis(5L);
    /**
     * Posted on the main looper. stopSelf with no start id stops the service whatever starts are
     * pending, though a bound service is only destroyed once its clients unbind.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            DeviceService.this.getLogger().w("DeviceService timed out; destroying");
            DeviceService.this.stopSelf();
        }
    };

    public timber.log.Timber.Tree getLogger() {
        return LogTagged.DefaultImpls.getLogger(this);
    }

    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.DefaultImpls.getLogTag(this);
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        // Injection must finish before deviceManager is read just below, or that read throws.
        AppComponentInjectorKt.injectService(this, new Function1<AppInjector, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(AppInjector appComponent) {
                inject(appComponent);
                return Unit.INSTANCE;
            }

            public final void inject(AppInjector injectService) {
                Intrinsics.checkNotNullParameter(injectService, "it");
                injectService.injectDeviceService(DeviceService.this);
            }
        });
        DeviceManager deviceManager = this.deviceManager;
        if (deviceManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceManager");
        }
        // A disconnect ends the service without waiting for the timeout.
        deviceManager.setDisconnectCallback(new DeviceManager.DisconnectCallback() {
            @Override // com.dalvano.android.lib.log.DeviceManager.DisconnectCallback
            public void onDisconnect() {
                DeviceService.this.stopSelf();
            }
        });
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        getLogger().i("onStartCommand " + startId);
        showForegroundNotification();
        // Each start posts another copy of the timeout without removing the earlier one; a later
        // removeCallbacks drops every pending copy.
        this.mainHandler.postDelayed(this.timeoutRunnable, this.timeoutMillis);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        getLogger().i("onBind");
        // While a client is bound, the service must not time out, so any pending timeout is
        // cancelled.
        this.mainHandler.removeCallbacks(this.timeoutRunnable);
        return this.binder;
    }

    @Override // android.app.Service
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        getLogger().i("onRebind");
        // Cancels the timeout in the same way as onBind.
        this.mainHandler.removeCallbacks(this.timeoutRunnable);
    }

    @Override // android.app.Service
    public boolean onUnbind(Intent intent) {
        getLogger().i("onUnbind");
        DeviceManager deviceManager = this.deviceManager;
        if (deviceManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceManager");
        }
        // Removing before posting leaves exactly one pending timeout, so the five minutes restart
        // from each unbind.
        deviceManager.clearListener();
        this.mainHandler.removeCallbacks(this.timeoutRunnable);
        this.mainHandler.postDelayed(this.timeoutRunnable, this.timeoutMillis);
        return super.onUnbind(intent);
    }

    @Override // android.app.Service
    public void onDestroy() {
        getLogger().i("onDestroy");
        // Cancelled first so a late timeout cannot call stopSelf on a destroyed service. Clearing
        // the listener and the disconnect callback afterwards keeps the manager from calling back
        // into this instance.
        this.mainHandler.removeCallbacks(this.timeoutRunnable);
        DeviceManager deviceManager = this.deviceManager;
        if (deviceManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceManager");
        }
        deviceManager.stopSession();
        DeviceManager deviceManager2 = this.deviceManager;
        if (deviceManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceManager");
        }
        deviceManager2.clearListener();
        DeviceManager deviceManager3 = this.deviceManager;
        if (deviceManager3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceManager");
        }
        deviceManager3.setDisconnectCallback(null);
        // true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    private final PendingIntent createContentIntent() {
        // Builds a back stack into HomeActivity at the log session destination of the nav graph.
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse and update one
        // PendingIntent.
        TaskStackBuilder createTaskStackBuilder = new NavDeepLinkBuilder(this).setComponentName(HomeActivity.class).setGraph(R.navigation.nav_graph).setDestination(R.id.activity_log_session_base).createTaskStackBuilder();
        Intrinsics.checkNotNullExpressionValue(createTaskStackBuilder, "NavDeepLinkBuilder(this)….createTaskStackBuilder()");
        PendingIntent pendingIntent = createTaskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkNotNull(pendingIntent);
        return pendingIntent;
    }

    private final void showForegroundNotification() {
        PendingIntent pendingIntent = createContentIntent();
        // Posted on channel "device" with priority -1, which is PRIORITY_LOW; the ticker repeats
        // the message text.
        Notification notification = new NotificationCompat.Builder(this, "device").setContentTitle(getText(R.string.device_service_notification_title)).setContentText(getText(R.string.device_service_notification_message)).setSmallIcon(R.drawable.ic_logo).setContentIntent(pendingIntent).setTicker(getText(R.string.device_service_notification_message)).setChannelId("device").setPriority(-1).build();
        Intrinsics.checkNotNullExpressionValue(notification, "NotificationCompat.Build…ound\n            .build()");
        // Notification id 2 keeps this service's notification apart from others the app posts.
        startForeground(2, notification);
    }

    public static void stopService(Context appContext) {
        Companion.stopService(appContext);
    }

    public final DeviceManager getDeviceManager() {
        DeviceManager deviceManager = this.deviceManager;
        if (deviceManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceManager");
        }
        return deviceManager;
    }

    /**
     * Returned from onBind; it hands out a direct reference to the service, which only works for a
     * client in the same process.
     */
    public final class DeviceBinder extends Binder {
        public final DeviceService getService() {
            return DeviceService.this;
        }
    }

    public static final class DeviceServiceCompanion {
        private DeviceServiceCompanion() {
        }

        public /* synthetic */ DeviceServiceCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean bindService(Activity activity, ServiceConnection serviceConnection) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(serviceConnection, "serviceConnection");
            // BIND_AUTO_CREATE creates the service if it is not running; the boolean from
            // bindService is returned as is.
            return activity.bindService(new Intent(activity, DeviceService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }

        public final void unbindService(Activity activity, ServiceConnection serviceConnection) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(serviceConnection, "serviceConnection");
            activity.unbindService(serviceConnection);
        }

        public final void startService(Context appContext) {
            Intrinsics.checkNotNullParameter(appContext, "appContext");
            // On API 26 and later, a service started this way must call startForeground soon,
            // which onStartCommand does.
            ContextCompat.startForegroundService(appContext, new Intent(appContext, DeviceService.class));
        }

        public final void stopService(Context appContext) {
            Intrinsics.checkNotNullParameter(appContext, "appContext");
            appContext.stopService(new Intent(appContext, DeviceService.class));
        }
    }
}
