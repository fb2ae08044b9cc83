/*
 * Wraps one WeightUnit in an immutable holder whose only accessor hands back that same unit.
 */
package com.dalvano.android.decorators.shared;

import com.dalvano.android.models.WeightUnit;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsWeightUnitDecorator {
    private final WeightUnit unit;

    /**
     * Rejects a null unit, so getUnit never returns null.
     */
    public SettingsWeightUnitDecorator(WeightUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.unit = unit;
    }

    public final WeightUnit getUnit() {
        return this.unit;
    }
}
