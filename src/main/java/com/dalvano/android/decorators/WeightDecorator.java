/*
 * Presents one Weight entry in a unit the caller supplies: a localized date label, the value and
 * its unit label, and the signed change since start. With Metric, each pound figure is divided by
 * 2.205 and rounded to one decimal by formatting and parsing it; otherwise figures are shown
 * unconverted.
 */
package com.dalvano.android.decorators;

import com.dalvano.android.models.Weight;
import com.dalvano.android.models.WeightUnit;
import com.dalvano.android.utils.ViewExtensions;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

public final class WeightDecorator {
    @NotNull
    private final Weight weight;
    /**
     * Supplied by the caller rather than read from the weight; it controls every conversion below.
     */
    @NotNull
    private final WeightUnit weightUnit;

    @NotNull
    public final String getDateLabel() {
        // Uses the default locale, so the wording of the MEDIUM date and SHORT time follows the
        // device.
        String formatted = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).format(ViewExtensions.toZonedDateTime(this.weight.getCreation_date_time()));
        Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(weight.\u2026e_time.toZonedDateTime())");
        return formatted;
    }

    @NotNull
    public final String getValueLabel() {
        // Converts the double to text, so an imperial 180 shows as "180.0" and a metric 81.6 as
        // "81.6".
        return String.valueOf(this.getWeightInUnit());
    }

    @NotNull
    public final String getUnitLabel() {
        // Any unit other than Metric is labelled "lbs".
        return this.weightUnit == WeightUnit.Metric ? "kgs" : "lbs";
    }

    public final double getWeightInUnit() {
        double displayValue;
        if (this.weightUnit == WeightUnit.Metric) {
            // Pounds to kilograms, rounded to one decimal place
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = "%.1f";
            // 150 / 2.205 = 68.03… formats as "68.0" and parses to 68.0; Locale.ENGLISH keeps the
            // dot that parseDouble needs.
            Object[] args = new Object[]{this.weight.getValue() / 2.205D};
            String formatted = String.format(Locale.ENGLISH, format, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
            displayValue = Double.parseDouble(formatted);
        } else {
            // Returned as stored, with no rounding.
            displayValue = this.weight.getValue();
        }

        return displayValue;
    }

    @NotNull
    public final String getChangeLabel() {
        String label;
        if (this.weightUnit == WeightUnit.Metric) {
            // The sign is tested on the pound figure before conversion, so a change of 0.1 becomes
            // 0.045, formats as "0.0" and gets a plus sign: "+0.0".
            if (this.weight.getChange_since_start() > 0) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String format = "%.1f";
                Object[] args = new Object[]{this.weight.getChange_since_start() / 2.205D};
                String formatted = String.format(Locale.ENGLISH, format, Arrays.copyOf(args, args.length));
                Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
                label = "+" + formatted;
            } else {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String format = "%.1f";
                // Negatives keep the minus sign from formatting: -4.41 / 2.205 gives "-2.0". Zero
                // gives "0.0" with no sign.
                Object[] args = new Object[]{this.weight.getChange_since_start() / 2.205D};
                String formatted = String.format(Locale.ENGLISH, format, Arrays.copyOf(args, args.length));
                Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
                label = formatted;
            }
        } else if (this.weight.getChange_since_start() > 0) {
            // The raw value uses Java's default string conversion, with a plus sign added when it
            // is positive.
            label = "+" + this.weight.getChange_since_start();
        } else {
            // Zero and negatives print without a prefix; negatives carry their own minus sign.
            label = String.valueOf(this.weight.getChange_since_start());
        }

        return label;
    }

    @Override
    public int hashCode() {
        // Constant across instances, matching equals below.
        return WeightDecorator.class.hashCode();
    }

    // Any two instances of this class are treated as equal
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            Class<?> otherClass = other != null ? other.getClass() : null;
            return Intrinsics.areEqual(WeightDecorator.class, otherClass);
        }
    }

    public WeightDecorator(@NotNull Weight weight, @NotNull WeightUnit weightUnit) {
        Intrinsics.checkNotNullParameter(weight, "weight");
        Intrinsics.checkNotNullParameter(weightUnit, "weightUnit");
        this.weight = weight;
        this.weightUnit = weightUnit;
    }
}
