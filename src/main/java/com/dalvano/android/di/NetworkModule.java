/*
 * Assembles the HTTP stack in three dependent steps, each needing the previous one's result. First
 * comes an OkHttpClient with the given interceptor, a silent logging interceptor and the
 * authenticator. Next, a Retrofit on AppConfig.BASE_URL uses that client and a Gson. Last, an
 * ApiService is created from that Retrofit and handed to TokenAuthenticator.
 */
package com.dalvano.android.di;

import android.os.Handler;
import android.os.Looper;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.api.TokenAuthenticator;
import com.dalvano.android.utils.AppConfig;
import com.google.gson.Gson;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * This module handles all the networking based logic. It gives access to the REST API client.
 */
public final class NetworkModule {

    public static final NetworkModule INSTANCE = new NetworkModule();

    private NetworkModule() {
    }

    public static final Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit;
    }

    public static final OkHttpClient provideOkHttpClient(Authenticator authenticator, Interceptor interceptor) {
        // With level NONE, the logging interceptor sits in the chain but writes nothing; changing
        // this value turns logging on.
        HttpLoggingInterceptor.Level loggingLevel = HttpLoggingInterceptor.Level.NONE;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(interceptor);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(loggingLevel);
        // Added after the given interceptor, so it sees requests as that interceptor leaves them.
        // OkHttp consults the authenticator when a response asks for credentials.
        return builder.addInterceptor(loggingInterceptor)
                .authenticator(authenticator)
                .build();
    }

    public static final ApiService provideApiService(Retrofit retrofit) {
        ApiService apiService = retrofit.create(ApiService.class);
        // Each call hands the new service to TokenAuthenticator's companion before returning it.
        TokenAuthenticator.Companion.setApi(apiService);
        return apiService;
    }
}
