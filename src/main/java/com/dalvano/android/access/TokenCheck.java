/*
 * Reports whether a token string was supplied.
 */
package com.dalvano.android.access;

public final class TokenCheck {
    private final String token;

    public TokenCheck(String token) {
        this.token = token;
    }

    public final boolean hasToken() {
        // An empty string still counts as having a token; only null does not.
        return this.token != null;
    }
}
