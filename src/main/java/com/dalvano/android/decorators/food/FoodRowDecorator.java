/*
 * Holds the title, icon name and tag for one food row. All three are fixed at construction.
 */
package com.dalvano.android.decorators.food;

import kotlin.jvm.internal.Intrinsics;

public final class FoodRowDecorator {
    private final String title;
    private final String icon;
    private final String tag;

    /**
     * Each of the three strings is null-checked in turn and throws on the first null. Empty
     * strings are accepted.
     */
    public FoodRowDecorator(String title, String icon, String tag) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.title = title;
        this.icon = icon;
        this.tag = tag;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        return this.title;
    }
}
