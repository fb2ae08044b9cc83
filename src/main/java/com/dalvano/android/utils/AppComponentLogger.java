/*
 * Logs application-wide configuration changes and memory warnings at info level through Timber,
 * tagged with this class's simple name through LogTagged. It is meant to be registered as
 * ComponentCallbacks2, and @Keep keeps it through code shrinking.
 */
package com.dalvano.android.utils;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.annotation.Keep;

import timber.log.Timber;

@Keep
public final class AppComponentLogger implements ComponentCallbacks2, LogTagged {
    @Override // com.dalvano.android.utils.LogTagged
    public String getLogTag() {
        return LogTagged.DefaultImpls.getLogTag(this);
    }

    /**
     * The tag is applied to the next log call only, so the logger is fetched fresh for each
     * message.
     */
    public Timber.Tree getLogger() {
        return LogTagged.DefaultImpls.getLogger(this);
    }

    @Override // android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        // The whole Configuration is appended through its toString, so the line shows the new
        // locale, orientation and other settings.
        getLogger().i("onConfigurationChanged " + configuration, new Object[0]);
    }

    @Override // android.content.ComponentCallbacks
    public void onLowMemory() {
        getLogger().i("onLowMemory", new Object[0]);
    }

    @Override // android.content.ComponentCallbacks2
    public void onTrimMemory(int level) {
        getLogger().i("onTrimMemory", new Object[0]);
    }
}
