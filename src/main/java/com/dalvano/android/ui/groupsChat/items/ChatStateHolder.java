/*
 * Holds one process-wide string in a static field, read and written through a single shared
 * instance and null until set.
 */
package com.dalvano.android.ui.groupsChat.items;

public final class ChatStateHolder {
    public static final ChatStateHolder INSTANCE = new ChatStateHolder();
    private static String current = null;

    private ChatStateHolder() {
    }

    public final String getCurrent() {
        return current;
    }

    public final void setCurrent(String current) {
        ChatStateHolder.current = current;
    }
}
