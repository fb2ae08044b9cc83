package com.dalvano.android.utils;

import android.app.Application;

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
        component = ApplicationComponent.builder().appContextModule(new AppContextModule(getApplicationContext())).build();
        Timber.plant(component.getLocalStore());
        registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
        registerComponentCallbacks(new AppComponentLogger());
    }
}
