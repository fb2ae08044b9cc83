/*
 * Immutable promo content with a header, title, call-to-action text and an integer rank.
 */
package com.dalvano.android.program.cards;

import kotlin.jvm.internal.Intrinsics;

public final class PromoCard {
    private final String cta;
    private final String header;
    /**
     * The rank is stored unchanged, and nothing here limits its range.
     */
    private final int rank;
    private final String title;

    /**
     * The header, title and cta must be non-null, or construction throws.
     */
    public PromoCard(String header, String title, String cta, int rank) {
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(cta, "cta");
        this.header = header;
        this.title = title;
        this.cta = cta;
        this.rank = rank;
    }

    public final String getCta() {
        return this.cta;
    }

    public final int getRank() {
        return this.rank;
    }

    public final String getHeader() {
        return this.header;
    }

    public final String getTitle() {
        return this.title;
    }
}
