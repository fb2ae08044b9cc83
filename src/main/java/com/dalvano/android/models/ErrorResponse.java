/*
 * Wraps a list of ApiError entries that starts empty, so getErrors is non-null even when no errors
 * were set; setErrors throws on null.
 */
package com.dalvano.android.models;

import java.util.ArrayList;
import java.util.List;

public final class ErrorResponse {
    private List<ApiError> errors = new ArrayList();

    public final List<ApiError> getErrors() {
        return this.errors;
    }

    public final void setErrors(List<ApiError> errors) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errors, "<set-?>");
        this.errors = errors;
    }
}
