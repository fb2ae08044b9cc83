package com.dalvano.android.view.group;

/**
 * Holds a section title; only the title can be read back.
 */
public final class Heading {
    private final String title;
    private final String type;

    public Heading(String title, String type) { this.title = title; this.type = type; }

    public final String getTitle() {
        return this.title;
    }
}
