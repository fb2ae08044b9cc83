/*
 * Exposes the CheckableEmojiButton styleable array; the private constructor prevents instances.
 */
package com.dalvano.android;

public final class ResourceStyleables {
    public static final int[] CheckableEmojiButton = R.styleable.CheckableEmojiButton;

    private ResourceStyleables() {
    }
}
