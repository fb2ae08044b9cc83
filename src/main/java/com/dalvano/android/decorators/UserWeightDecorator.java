/*
 * Prepares a User's goal and starting weights for display in the unit chosen in the user's
 * settings. With Metric, each weight is divided by 2.205 and rounded to one decimal; otherwise it
 * is returned unchanged. Either getter returns null when the user has no such weight.
 */
package com.dalvano.android.decorators;

import com.dalvano.android.models.Avatar;
import com.dalvano.android.models.User;
import com.dalvano.android.models.WeightUnit;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserWeightDecorator {
    @NotNull
    private final User user;

    @Nullable
    public final String getAvatarUrl() {
        Avatar avatar = this.user.getAvatar();
        // Null when the user has no avatar.
        return avatar != null ? avatar.getS() : null;
    }

    @Nullable
    public final Double getDisplayGoalWeight() {
        Double goalWeight = this.user.getGoalWeight();
        if (goalWeight != null) {
            double weight = goalWeight.doubleValue();
            // The unit is read from settings on every call, so a changed setting takes effect on
            // the next call.
            if (this.getWeightUnit() == WeightUnit.Metric) {
                // Pounds to kilograms, rounded to one decimal place
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String format = "%.1f";
                Object[] args = new Object[]{weight / 2.205D};
                // Locale.ENGLISH keeps the decimal point a dot, so parseDouble can read the text
                // back. For example, 180 / 2.205 = 81.63… formats as "81.6" and parses to 81.6.
                String formatted = String.format(Locale.ENGLISH, format, Arrays.copyOf(args, args.length));
                Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
                goalWeight = Double.parseDouble(formatted);
            } else {
                // Non-metric values are returned without rounding.
                goalWeight = weight;
            }
            return goalWeight;
        } else {
            return null;
        }
    }

    @Nullable
    public final Double getDisplayStartingWeight() {
        // A null weight returns null without checking the unit setting.
        Double startingWeight = this.user.getStartingWeight();
        if (startingWeight != null) {
            double weight = startingWeight.doubleValue();
            if (this.getWeightUnit() == WeightUnit.Metric) {
                // Pounds to kilograms, rounded to one decimal place
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String format = "%.1f";
                Object[] args = new Object[]{weight / 2.205D};
                // Same rounding as the goal weight: 200 / 2.205 = 90.70… gives 90.7.
                String formatted = String.format(Locale.ENGLISH, format, Arrays.copyOf(args, args.length));
                Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
                startingWeight = Double.parseDouble(formatted);
            } else {
                // Unrounded, as with the goal weight.
                startingWeight = weight;
            }
            return startingWeight;
        } else {
            return null;
        }
    }

    @NotNull
    public final WeightUnit getWeightUnit() {
        // Read through the user's settings object on every call.
        return this.user.getSettings().weightUnit();
    }

    public UserWeightDecorator(@NotNull User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
    }
}
