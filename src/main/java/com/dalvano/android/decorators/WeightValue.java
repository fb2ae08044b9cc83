/*
 * Rounds a stored weight to one decimal place for display, dividing it by 2.205 first when the
 * unit is Metric.
 */
package com.dalvano.android.decorators;

import com.dalvano.android.models.WeightUnit;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import org.jetbrains.annotations.NotNull;

public final class WeightValue {
    private final double value;
    @NotNull
    private final WeightUnit weightUnit;

    public final double getDisplayWeight() {
        double displayValue;
        StringCompanionObject stringCompanion;
        String format;
        Object[] args;
        String formatted;
        if (this.weightUnit == WeightUnit.Metric) {
            // Pounds to kilograms, rounded to one decimal place
            stringCompanion = StringCompanionObject.INSTANCE;
            format = "%.1f";
            args = new Object[]{this.value / 2.205D};
            // Formatting and then parsing does the rounding, and %.1f rounds half up: 100 / 2.205
            // = 45.35… becomes 45.4.
            formatted = String.format(Locale.ENGLISH, format, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
            displayValue = Double.parseDouble(formatted);
        } else {
            stringCompanion = StringCompanionObject.INSTANCE;
            format = "%.1f";
            // Unlike WeightDecorator, non-metric values are rounded too: 150.26 becomes "150.3"
            // and then 150.3.
            args = new Object[]{this.value};
            // Locale.ENGLISH keeps a dot as the decimal separator, so parseDouble accepts the
            // text.
            formatted = String.format(Locale.ENGLISH, format, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
            displayValue = Double.parseDouble(formatted);
        }

        return displayValue;
    }

    public WeightValue(double value, @NotNull WeightUnit weightUnit) {
        // Fails fast on a null unit; the value itself is not range-checked.
        Intrinsics.checkNotNullParameter(weightUnit, "weightUnit");
        this.value = value;
        this.weightUnit = weightUnit;
    }
}
