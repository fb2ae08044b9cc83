package com.dalvano.android.services;

import com.dalvano.android.api.ApiService;

import okhttp3.OkHttpClient;

/**
 * Setters that assign an OkHttpClient and the API service into UploadMediaService's fields.
 */
public final class UploadMediaServiceInjector {
    public static void setOkHttpClient(UploadMediaService uploadMediaService, OkHttpClient okHttpClient) {
        uploadMediaService.okHttpClient = okHttpClient;
    }

    public static void setKeytoApi(UploadMediaService uploadMediaService, ApiService apiService) {
        uploadMediaService.keytoApi = apiService;
    }
}
