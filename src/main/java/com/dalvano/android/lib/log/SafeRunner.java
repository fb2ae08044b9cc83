/*
 * Runs a block and swallows only NullPointerException; any other exception reaches the caller.
 */
package com.dalvano.android.lib.log;

public final class SafeRunner {
    private static final void runIgnoringNpe(kotlin.jvm.functions.Function0<kotlin.Unit> block) {
        try {
            block.invoke();
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Takes an untyped Function0 and forwards it unchanged.
     */
    public static final void runSafely(kotlin.jvm.functions.Function0 block) {
        runIgnoringNpe(block);
    }
}
