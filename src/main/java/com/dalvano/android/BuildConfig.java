package com.dalvano.android;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dalvano.android";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 82;
    public static final String VERSION_NAME = "3.1.5";
}
