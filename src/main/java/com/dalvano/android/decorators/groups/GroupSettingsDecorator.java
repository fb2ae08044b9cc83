/*
 * Holds a title and a type string for one group settings row, with no null checks.
 */
package com.dalvano.android.decorators.groups;

public final class GroupSettingsDecorator {
    private final String title;
    private final String type;

    public GroupSettingsDecorator(String title, String type) { this.title = title; this.type = type; }

    public final String getTitle() {
        return this.title;
    }
}
