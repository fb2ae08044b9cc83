/*
 * A marker type with no state, constructed with no arguments.
 */
package com.dalvano.android.program.cards;

public final class Placeholder {
    public Placeholder() {
    }
}
