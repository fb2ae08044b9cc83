package com.dalvano.android.utils;

import android.os.Build;

import com.dalvano.android.api.AppSecretsImpl;
import com.dalvano.android.api.Credentials;

/**
 * Holds fixed app constants and credentials that are read once, when the class is first loaded.
 */
public final class AppConfig {
    public static final String BASE_URL = "https://members.sample-app.example";
    public static final AppConfig INSTANCE = new AppConfig();
    public static final String PACKAGE_NAME = "com.dalvano.android";
    public static final String APP_SLUG = "keyto";
    public static final String CLIENT_ID;
    public static final String CLIENT_SECRET;
    public static final String BILLING_CLIENT_ID;
    public static final String BILLING_CLIENT_SECRET;

    private AppConfig() {
    }

    static {
        // Runs once at class initialization. An exception here surfaces as
        // ExceptionInInitializerError and leaves AppConfig unusable for the rest of the process.
        Credentials appSecretsImpl = new AppSecretsImpl();
        CLIENT_ID = appSecretsImpl.getClientId();
        CLIENT_SECRET = appSecretsImpl.getClientSecret();
        BILLING_CLIENT_ID = appSecretsImpl.getBillingClientId();
        BILLING_CLIENT_SECRET = appSecretsImpl.getBillingClientSecret();
    }

    /**
     * A match in any fingerprint, model or manufacturer check falls through to the final return
     * true. If none match, the result is true when both the brand and device checks pass, and
     * otherwise depends on PRODUCT alone.
     */
    public final boolean isEmulator() {
        String FINGERPRINT = Build.FINGERPRINT;
        if (!kotlin.b0.g_2.z(FINGERPRINT, "generic", false, 2, null)) {
            if (!kotlin.b0.g_2.z(FINGERPRINT, "unknown", false, 2, null)) {
                String MODEL = Build.MODEL;
                if (!kotlin.b0.g_2.E(MODEL, "google_sdk", false, 2, null)) {
                    if (!kotlin.b0.g_2.E(MODEL, "Emulator", false, 2, null)) {
                        if (!kotlin.b0.g_2.E(MODEL, "Android SDK built for x86", false, 2, null)) {
                            String MANUFACTURER = Build.MANUFACTURER;
                            if (!kotlin.b0.g_2.E(MANUFACTURER, "Genymotion", false, 2, null)) {
                                String BRAND = Build.BRAND;
                                if (kotlin.b0.g_2.z(BRAND, "generic", false, 2, null)) {
                                    String DEVICE = Build.DEVICE;
                                    if (kotlin.b0.g_2.z(DEVICE, "generic", false, 2, null)) {
                                        return true;
                                    }
                                }
                                // Calling equals on the literal keeps a null PRODUCT from
                                // throwing.
                                return "google_sdk".equals(Build.PRODUCT);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }
}
