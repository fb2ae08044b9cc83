package com.dalvano.android.api

import android.content.SharedPreferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored access token (KTUserToken) as a bearer header on every request.
 */
class AuthInterceptor(private val preferences: SharedPreferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = preferences.getString("KTUserToken", null)
            ?: return chain.proceed(chain.request())
        return chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        )
    }
}
