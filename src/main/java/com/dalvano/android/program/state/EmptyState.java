/*
 * A state marker that holds no data.
 */
package com.dalvano.android.program.state;

public final class EmptyState {
    public EmptyState() {
    }
}
