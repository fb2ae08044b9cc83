/*
 * Writes one info-level Timber line for each activity lifecycle callback, so the log shows the
 * order in which screens are created, started, resumed, paused, stopped, saved and destroyed. The
 * class is meant to be registered with an Application as an ActivityLifecycleCallbacks. Each
 * message is the callback name, a space and the activity's local class name. The log tag comes
 * from LogTagged, which uses this class's simple name. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.dalvano.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Keep;

import timber.log.Timber;

@Keep
public final class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks, LogTagged {
    /**
     * Delegates to the shared LogTagged helper, which returns the runtime simple class name, here
     * "ActivityLifecycleLogger".
     */
    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.DefaultImpls.getLogTag(this);
    }

    /**
     * Timber.tag sets the tag only for the next log call on the current thread, so each callback
     * fetches the logger right before it logs instead of keeping one.
     */
    public Timber.Tree getLogger() {
        return LogTagged.DefaultImpls.getLogger(this);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // For a null activity, the conditional yields a null String and StringBuilder appends the
        // text "null", so the line reads "onActivityCreated null" instead of throwing.
        StringBuilder sb = new StringBuilder();
        sb.append("onActivityCreated ");
        sb.append(activity == null ? null : activity.getLocalClassName());
        // The empty argument array means the message carries no format arguments.
        getLogger().i(sb.toString(), new Object[0]);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append("onActivityDestroyed ");
        sb.append(activity == null ? null : activity.getLocalClassName());
        getLogger().i(sb.toString(), new Object[0]);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append("onActivityPaused ");
        sb.append(activity == null ? null : activity.getLocalClassName());
        getLogger().i(sb.toString(), new Object[0]);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append("onActivityResumed ");
        sb.append(activity == null ? null : activity.getLocalClassName());
        getLogger().i(sb.toString(), new Object[0]);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        sb.append("onActivitySaveInstanceState ");
        sb.append(activity == null ? null : activity.getLocalClassName());
        getLogger().i(sb.toString(), new Object[0]);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append("onActivityStarted ");
        sb.append(activity == null ? null : activity.getLocalClassName());
        getLogger().i(sb.toString(), new Object[0]);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append("onActivityStopped ");
        sb.append(activity == null ? null : activity.getLocalClassName());
        getLogger().i(sb.toString(), new Object[0]);
    }
}
