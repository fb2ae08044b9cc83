package com.dalvano.android.lib.log;

public final class SafeRunner {
    private static final void runIgnoringNpe(kotlin.v.b.a<kotlin.q> block) {
        try {
            block.d();
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Swallows only NullPointerException; every other exception reaches the caller.
     */
    public static final void runSafely(kotlin.v.b.a block) {
        runIgnoringNpe(block);
    }
}
