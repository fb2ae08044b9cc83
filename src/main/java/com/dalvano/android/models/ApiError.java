/*
 * Mutable holder for a single error message string, null until set.
 */
package com.dalvano.android.models;

public final class ApiError {
    private String message;

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
