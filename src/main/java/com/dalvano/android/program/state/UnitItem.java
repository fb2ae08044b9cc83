package com.dalvano.android.program.state;

import com.dalvano.android.models.WeightUnit;

import kotlin.jvm.internal.Intrinsics;

public final class UnitItem {
    private final WeightUnit unit;

    /**
     * Rejects a null unit, so getUnit never returns null.
     */
    public UnitItem(WeightUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.unit = unit;
    }

    public final WeightUnit getUnit() {
        return this.unit;
    }
}
