/*
 * Holds app-wide constants and a check for emulator hardware. The base URL can be overridden by a
 * JVM system property. The four client credentials are filled once, when the class is initialised,
 * from an AppSecretsImpl. INSTANCE is the only instance, because the constructor is private and
 * isEmulator is an instance method.
 */
package com.dalvano.android.utils;

import android.os.Build;

import com.dalvano.android.api.AppSecretsImpl;
import com.dalvano.android.api.Credentials;

import kotlin.text.StringsKt;

public final class AppConfig {
    /**
     * Read once at class load: a value set for the "dalvano.baseUrl" system property wins, and
     * otherwise the built-in default is used.
     */
    public static final String BASE_URL = System.getProperty("dalvano.baseUrl", "https://members.sample-app.example");
    public static final AppConfig INSTANCE = new AppConfig();
    public static final String PACKAGE_NAME = "com.dalvano.android";
    public static final String APP_SLUG = "keyto";
    public static final String SHARED_PREFERENCES_NAME = APP_SLUG;
    public static final String CLIENT_ID;
    public static final String CLIENT_SECRET;
    public static final String BILLING_CLIENT_ID;
    public static final String BILLING_CLIENT_SECRET;

    private AppConfig() {
    }

    static {
        // Runs once, during class initialisation, and is the only place the four final credential
        // fields are assigned.
        Credentials appSecretsImpl = new AppSecretsImpl();
        CLIENT_ID = appSecretsImpl.getClientId();
        CLIENT_SECRET = appSecretsImpl.getClientSecret();
        BILLING_CLIENT_ID = appSecretsImpl.getBillingClientId();
        BILLING_CLIENT_SECRET = appSecretsImpl.getBillingClientSecret();
    }

    /**
     * Returns true as soon as any marker matches, in order: the fingerprint starts with "generic"
     * or "unknown"; the model contains "google_sdk", "Emulator" or "Android SDK built for x86";
     * the manufacturer contains "Genymotion"; or both brand and device start with "generic".
     * Otherwise the result is whether the product is exactly "google_sdk". All comparisons are
     * case-sensitive, because ignoreCase is false.
     */
    public final boolean isEmulator() {
        String FINGERPRINT = Build.FINGERPRINT;
        if (!StringsKt.startsWith(FINGERPRINT, "generic", false)) {
            if (!StringsKt.startsWith(FINGERPRINT, "unknown", false)) {
                String MODEL = Build.MODEL;
                if (!StringsKt.contains(MODEL, "google_sdk", false)) {
                    if (!StringsKt.contains(MODEL, "Emulator", false)) {
                        if (!StringsKt.contains(MODEL, "Android SDK built for x86", false)) {
                            String MANUFACTURER = Build.MANUFACTURER;
                            if (!StringsKt.contains(MANUFACTURER, "Genymotion", false)) {
                                String BRAND = Build.BRAND;
                                // Brand alone is not enough. A device with the brand "generic" but
                                // another device name falls through to the product check.
                                if (StringsKt.startsWith(BRAND, "generic", false)) {
                                    String DEVICE = Build.DEVICE;
                                    if (StringsKt.startsWith(DEVICE, "generic", false)) {
                                        return true;
                                    }
                                }
                                return "google_sdk".equals(Build.PRODUCT);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the earlier negated checks fails, meaning an emulator marker
        // was found.
        return true;
    }
}
