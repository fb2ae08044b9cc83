/*
 * Carries the resources for an image header; all three fields are set once in the constructor and
 * never change.
 */
package com.dalvano.android.decorators;

import org.jetbrains.annotations.Nullable;

/**
 * A header row: an image resource with an optional title and subtitle resource.
 */
public final class ImageHeaderDecorator {
    private final int imageResource;

    /**
     * Null means the header has no title; the getter returns it as is.
     */
    @Nullable
    private final Integer titleResource;

    @Nullable
    private final Integer subtitleResource;

    public final int getImageResource() {
        return this.imageResource;
    }

    @Nullable
    public final Integer getTitleResource() {
        return this.titleResource;
    }

    public ImageHeaderDecorator(int imageResource, @Nullable Integer titleResource, @Nullable Integer subtitleResource) {
        this.imageResource = imageResource;
        this.titleResource = titleResource;
        this.subtitleResource = subtitleResource;
    }
}
