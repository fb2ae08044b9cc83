/*
 * Represents the outcome of an operation through three nested subclasses that share data,
 * messageRef and messageString. DataResult and EmptyDataResult carry only data and leave both
 * message fields null. ErrorResult carries a message reference, with optional message text and
 * optional data.
 */
package com.dalvano.android.models;

public abstract class Result<T> {
    private final T data;
    private final Integer messageRef;
    private final String messageString;

    private Result(T data, Integer messageRef, String messageString) {
        this.data = data;
        this.messageRef = messageRef;
        this.messageString = messageString;
    }

    public /* synthetic */ Result(Object data, Integer messageRef, String messageString, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((T) data, messageRef, messageString);
    }

    public final T getData() {
        return this.data;
    }

    public final Integer getMessageRef() {
        return this.messageRef;
    }

    public final String getMessageString() {
        return this.messageString;
    }

    public static final class DataResult<T> extends Result<T> {
        public DataResult(T data) {
            // The 6 sets bits 2 and 4, so the bitmask constructor below replaces messageRef and
            // messageString with null and keeps data.
            super(data, null, null, 6, null);
        }
    }

    public static final class EmptyDataResult<T> extends Result<T> {
        public EmptyDataResult(T data) {
            super(data, null, null, 6, null);
        }

        public /* synthetic */ EmptyDataResult(Object data, int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this((T) ((defaults & 1) != 0 ? null : data));
        }

        /**
         * Passes defaults 1, so bit 1 turns data into null, giving an empty result with no data
         * and no messages.
         */
        public EmptyDataResult() {
            this(null, 1, null);
        }
    }

    public static final class ErrorResult<T> extends Result<T> {
        public ErrorResult(Integer messageRef, String messageString, T data) {
            super(data, messageRef, messageString, null);
        }

        public ErrorResult(Integer messageRef, String messageString) {
            this(messageRef, messageString, null);
        }

        public ErrorResult(Integer messageRef) {
            this(messageRef, null, null);
        }

        public /* synthetic */ ErrorResult(Integer messageRef, String messageString, Object data, int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // Bit 2 of defaults nulls messageString and bit 4 nulls data, while messageRef is
            // always kept; defaults 6 keeps only the reference.
            this(messageRef, (defaults & 2) != 0 ? null : messageString, (T) ((defaults & 4) != 0 ? null : data));
        }
    }

    /* synthetic */ Result(Object data, Integer messageRef, String messageString, int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Each defaults bit swaps in null for one argument: 1 for data, 2 for messageRef and 4 for
        // messageString.
        this((T) ((defaults & 1) != 0 ? null : data), (defaults & 2) != 0 ? null : messageRef, (defaults & 4) != 0 ? null : messageString);
    }
}
