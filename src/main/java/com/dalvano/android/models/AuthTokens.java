/*
 * Mutable holder for an access token and a refresh token; both start null and are read and
 * replaced only through plain getters and setters.
 */
package com.dalvano.android.models;

public final class AuthTokens {
    private String access_token;
    private String refresh_token;

    public final String getAccess_token() {
        return this.access_token;
    }

    public final String getRefresh_token() {
        return this.refresh_token;
    }

    public final void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public final void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
