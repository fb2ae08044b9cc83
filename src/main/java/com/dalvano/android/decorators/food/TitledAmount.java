/*
 * Holds an immutable title and amount, both kept as text.
 */
package com.dalvano.android.decorators.food;

import kotlin.jvm.internal.Intrinsics;

public final class TitledAmount {
    private final String title;
    private final String amount;

    public TitledAmount(String title, String amount) {
        // Both values are required and null is rejected, so the getters never return null; the
        // amount string's format is not checked.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(amount, "amount");
        this.title = title;
        this.amount = amount;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getTitle() {
        return this.title;
    }
}
