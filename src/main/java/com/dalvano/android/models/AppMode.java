/*
 * Two app modes, each with a fixed integer id from getId.
 */
package com.dalvano.android.models;

public enum AppMode {
    Freemium(0),
    Premium(1);

    private final int id;

    public final int getId() {
        return this.id;
    }

    private AppMode(int id) {
        this.id = id;
    }
}
