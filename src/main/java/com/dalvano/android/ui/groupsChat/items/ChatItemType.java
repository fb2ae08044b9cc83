/*
 * Lists the five kinds of chat row, each with a fixed integer code from 0 to 4.
 */
package com.dalvano.android.ui.groupsChat.items;

public enum ChatItemType {
    Date(0),
    Leader(1),
    Text(2),
    Image(3),
    Loading(4);

    private final int code;

    private ChatItemType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
