/*
 * Immutable banner content with four required text fields and an integer weight, exposed through
 * plain getters for display code.
 */
package com.dalvano.android.program.cards;

import kotlin.jvm.internal.Intrinsics;

public final class BannerCard {
    private final String cta;
    private final String headline;
    private final String tag;
    private final String title;
    /**
     * The weight is stored as given, and the shown code puts no range or sign restriction on it.
     */
    private final int weight;

    /**
     * A null tag, headline, title or cta throws immediately, so the getters never return null for
     * those fields.
     */
    public BannerCard(String tag, String headline, String title, String cta, int weight) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(headline, "headline");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(cta, "cta");
        this.tag = tag;
        this.headline = headline;
        this.title = title;
        this.cta = cta;
        this.weight = weight;
    }

    public final String getCta() {
        return this.cta;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final String getHeadline() {
        return this.headline;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getTitle() {
        return this.title;
    }
}
