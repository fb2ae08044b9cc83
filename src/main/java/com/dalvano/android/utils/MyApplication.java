/*
 * Process-wide start-up. onCreate publishes the instance through getInstance and starts ThreeTen
 * time-zone data. It builds the dependency graph from the application context, plants its local
 * store as a Timber tree, registers lifecycle and component loggers, and registers two
 * low-importance notification channels. Both component() and getInstance() return null until
 * onCreate has run.
 */
package com.dalvano.android.utils;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.dalvano.android.R;
import com.dalvano.android.di.AppContextModule;
import com.dalvano.android.di.AppInjector;
import com.dalvano.android.di.ApplicationComponent;
import com.jakewharton.threetenabp.AndroidThreeTen;

import timber.log.Timber;

public final class MyApplication extends Application {
    private static MyApplication instance;

    private AppInjector component;

    public static MyApplication getInstance() {
        return instance;
    }

    public AppInjector component() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AndroidThreeTen.init(this);
        // Built before the Timber plant below, which reads from it; component() returns null until
        // this line runs.
        component = ApplicationComponent.builder().appContextModule(new AppContextModule(getApplicationContext())).build();
        Timber.plant(component.getLocalStore());
        registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
        registerComponentCallbacks(new AppComponentLogger());
        createChannel("device", R.string.device_channel_name, R.string.device_channel_description);
        createChannel("episode_player", R.string.episode_player_channel_name, R.string.episode_player_channel_description);
    }

    private void createChannel(String id, int name, int description) {
        // Below API 26 channels do not exist, so nothing happens. From 26 on, registering an id
        // that already exists still leaves one channel with that id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, getString(name), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(getString(description));
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
