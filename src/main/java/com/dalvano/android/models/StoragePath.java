/*
 * Names three storage locations by lowercase path strings, one per constant, which getValue
 * returns.
 */
package com.dalvano.android.models;

public enum StoragePath {
    Messages("messages"),
    Avatars("avatars"),
    Groups("groups");
    
    private final String value;

    private StoragePath(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
