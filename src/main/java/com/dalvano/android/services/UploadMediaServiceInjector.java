package com.dalvano.android.services;

import com.dalvano.android.api.ApiService;

import i.a0;

/**
 * Field setters for UploadMediaService: the HTTP client and the API service.
 */
public final class UploadMediaServiceInjector {
    public static void setOkHttpClient(UploadMediaService uploadMediaService, a0 okHttpClient) {
        uploadMediaService.okHttpClient = okHttpClient;
    }

    public static void setKeytoApi(UploadMediaService uploadMediaService, ApiService apiService) {
        uploadMediaService.keytoApi = apiService;
    }
}
