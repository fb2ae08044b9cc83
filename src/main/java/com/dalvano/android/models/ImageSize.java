/*
 * Three constants S, M and L, with no fields or behavior.
 */
package com.dalvano.android.models;

public enum ImageSize {
    S,
    M,
    L;

    private ImageSize() {
    }
}
