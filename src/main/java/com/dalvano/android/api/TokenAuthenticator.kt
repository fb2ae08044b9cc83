package com.dalvano.android.api

import android.content.SharedPreferences
import com.dalvano.android.models.AuthTokens
import com.dalvano.android.utils.AppConfig
import java.io.IOException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Refreshes the stored token once when a request gets a 401, then retries it with the new bearer
 * header. Both tokens live in preferences under KTUserToken and KTUserRefreshToken.
 */
class TokenAuthenticator(private val preferences: SharedPreferences) :
    Authenticator {

    /**
     * Puts both tokens into the same editor, so one apply stores them as a pair.
     */
    private fun SharedPreferences.Editor.setAccessToken(accessToken: AuthTokens) {
        this.putString(
            "KTUserToken",
            accessToken.access_token
        )

        this.putString(
            "KTUserRefreshToken",
            accessToken.refresh_token
        )
    }

    companion object {

        // Private lock for synchronized closure
        private object LOCK

        /**
         * The current instance of the retrofit interface. Set this at start-up, before the
         * authenticator is used.
         */
        lateinit var api: ApiService
    }

    /// Called when the server responds with an authentication challenge; tries to refresh
    /// the access token and retry the request.
    override fun authenticate(route: Route?, response: Response): Request? {
        // Read before taking the lock. After the lock is held, it is compared with the stored
        // value to tell whether another thread already refreshed.
        val oldToken = preferences.getString("KTUserToken", null)
        val refreshToken = preferences.getString("KTUserRefreshToken", null)

        /// Check if we've exceeded max number of responses. This limits recursive attempts to
        /// obtain a valid session token. After 2 or more responses we give up.
        var tries = 0
        // Counts this response plus every prior one. For example, a retry that got a second 401
        // gives 2, so the request is dropped.
        var currentResponse: Response? = response
        while (currentResponse != null) {
            tries++
            currentResponse = currentResponse.priorResponse
        }
        // Reject this request (return null)
        if (tries >= 2) {
            return null
        }

        /// If this is anything other than 401, follow default response path.
        if (response.code != 401) {
            // Only run this flow if we got a 401, otherwise the API call can be in an
            // infinite failure loop
            return null
        }

        // LOCK is shared by every instance, so at most one refresh runs at a time in the process.
        synchronized(LOCK) { // Another request may have refreshed the token while we
            // were blocking. Synchronize on a static thing to avoid racing
            // the refresh of token
            val newToken = preferences.getString("KTUserToken", null)
            if (oldToken == newToken) {
                // No other threads have re-fetched the token while this one was waiting
                // This thread must request a new updated access_token
                if(oldToken == null) {
                    // No stored token to refresh
                    return null
                }

                val refresh = api.refreshToken(oldToken, refreshToken!!,
                    AppConfig.CLIENT_ID, "refresh_token"
                )

                try {
                    // A synchronous call, made on the thread OkHttp used for authenticate while
                    // the lock is held.
                    val call = refresh.execute()
                    when (call.code()) {
                        200 -> {
                            // Successful call, grab new access and refresh token from response
                            val accessToken = call.body() as AuthTokens

                            // Store new access and refresh tokens in preferences
                            val editor = preferences.edit()
                            editor.setAccessToken(accessToken)
                            // apply writes to disk later, but the in-memory value changes at once.
                            // Threads waiting on the lock therefore read the new token.
                            editor.apply()

                            // Retry the request with the new access token
                            return response.request.newBuilder()
                                .header("Authorization", "Bearer ${accessToken.access_token!!}")
                                .build()
                        }
                        else -> {
                            // Any non-200 refresh gives up. Returning null hands the original 401
                            // back to the caller.
                            return null
                        }
                    }
                } catch (exception: IOException) {
                    return null
                }
            }

            // The token changed while this thread waited, so the retry reuses it without another
            // refresh.
            var rerequest = response.request.newBuilder()
                .header("Authorization", "Bearer ${newToken!!}")
                .build()

            return rerequest
        }
    }
}
