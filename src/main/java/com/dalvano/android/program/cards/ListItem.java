package com.dalvano.android.program.cards;

import kotlin.jvm.internal.Intrinsics;

public class ListItem {
    public String getId() {
        return "-1";
    }

    // Items count as equal when they are of the same class.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return Intrinsics.areEqual(getClass(), obj != null ? obj.getClass() : null);
    }

    /**
     * Keyed on the class alone to match equals, so all items of one class share one hash.
     */
    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
