/*
 * Formats an integer level as text, capping high levels at "6+".
 */
package com.dalvano.android.decorators;

import org.jetbrains.annotations.NotNull;

public final class LevelFormatter {
    private final int level;

    @NotNull
    public final String getLevelLabel() {
        // For example, 9 gives "6+" and 6 gives "6".
        return this.level > 6 ? "6+" : String.valueOf(this.level);
    }

    public LevelFormatter(int level) {
        this.level = level;
    }
}
