/*
 * Turns a Session into numbers and display text: a progress fraction, the creation time as a float
 * and a value capped at 7, plus feel, level, fat-burn and date labels. The labels are picked from
 * the session's value or its feel score. The date is converted through
 * ViewExtensions.toZonedDateTime and then formatted.
 */
package com.dalvano.android.decorators;

import com.dalvano.android.models.Session;
import com.dalvano.android.utils.ViewExtensions;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

public final class SessionDecorator {
    @NotNull
    private final Session session;

    public final float getProgress() {
        // Divides the value by 6, so 3 gives 0.5 and 6 gives 1.0; values above 6 give more than 1.
        return (float)this.session.getValue() / (float)6;
    }

    public final float getTimestamp() {
        // Creation time in epoch milliseconds from Date.getTime, converted to float.
        return (float)this.session.getCreation_date_time().getTime();
    }

    public final float getClampedValue() {
        // Caps the value at 7: 9.5 returns 7.0, while 4.2 passes through unchanged.
        return (float)Math.min(this.session.getValue(), (double)7.0F);
    }

    @Nullable
    public final String getFeelLabel() {
        // Scores 1 to 5 map to labels from Terrible to Great, each prefixed by an escaped symbol;
        // a null score or any other score gives null.
        Integer feel = this.session.getFeel();
        String label = feel != null && feel == 1 ? "\ud83d\ude29 Terrible" : (feel != null && feel == 2 ? "\ud83d\ude10 Poor" : (feel != null && feel == 3 ? "\ud83d\ude42 Normal" : (feel != null && feel == 4 ? "\ud83d\ude04 Good" : (feel != null && feel == 5 ? "\ud83d\ude0e Great" : null))));
        return label;
    }

    @NotNull
    public final String getLevelDescription() {
        // The tests are exact double comparisons, so only whole values 1 to 8 get text. Anything
        // else, such as 3.5, 0 or 4.0000001, returns "-".
        double value = this.session.getValue();
        String description;
        if (value == (double)1.0F) {
            description = "You\u2019re using carbs for energy. Limit net carbs and see your level rise in under 48 hours.";
        } else if (value == (double)2.0F) {
            description = "You\u2019re past the first step! Stick to low-carb, high fat foods and you\u2019ll be in ketosis soon.";
        } else if (value == (double)3.0F) {
            description = "Great job! You\u2019re using a mix of fat and carbs for energy. You can lose weight at this level, but limiting carbs further will help you burn more fat.";
        } else if (value == (double)4.0F) {
            description = "Congratulations! You are in ketosis and burning fat for energy. Continue to limit carbs and watch portion sizes. You will see results at this level.";
        } else if (value == (double)5.0F) {
            description = "Amazing! You\u2019re well into ketosis. You may feel less hungry at this level. If so, take advantage of it by eating less to fast-track weight loss.";
        } else if (value == (double)6.0F) {
            description = "You\u2019re metabolizing fat like a champion! If you\u2019re not hungry, limit portion sizes and you\u2019ll burn significant body fat at this level.";
        } else if (value == (double)7.0F) {
            description = "This is an incredible level. You\u2019re a fat-burning machine. You rock!";
        } else {
            // 8 is the only value above 7 with its own text; 9 returns "-".
            description = value == (double)8.0F ? "Wow - just wow! You're a fat-burning machine. You rock!" : "-";
        }

        return description;
    }

    @NotNull
    public final String getLevelLabel() {
        // The cast truncates before the cap is applied, so 6.9 shows "6" and 7.2 shows "6+".
        return (new LevelFormatter((int)this.session.getValue())).getLevelLabel();
    }

    @Nullable
    public final String getFatBurnDescription() {
        // Whole values 1 to 6 each have their own text. Values of 7 and above get the "Very High"
        // text. Anything else, including fractions and values below 1, gives null.
        double value = this.session.getValue();
        String description;
        if (value == (double)1.0F) {
            description = "Fat Burn: Trace\nNot in Ketosis";
        } else if (value == (double)2.0F) {
            description = "Fat Burn: Low\nNot in Ketosis";
        } else if (value == (double)3.0F) {
            description = "Fat Burn: Medium\nMaking Ketones";
        } else if (value == (double)4.0F) {
            description = "Fat Burn: Medium High\nIn Ketosis";
        } else if (value == (double)5.0F) {
            description = "Fat Burn: High\nIn Ketosis";
        } else if (value == (double)6.0F) {
            description = "Fat Burn: High\nIn Ketosis";
        } else {
            // A value of 7.5 lands here, whereas getLevelDescription returns "-" for it.
            if (value >= (double)7.0F) {
                description = "Fat Burn: Very High\nIn Deep Ketosis";
            } else {
                // NaN also ends up here, since every comparison with NaN is false.
                description = null;
            }

        }

        return description;
    }

    @NotNull
    public final String getFormattedDate() {
        // Uses a MEDIUM date with a SHORT time in the default locale, so the wording follows the
        // device settings.
        String formatted = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).format(ViewExtensions.toZonedDateTime(this.session.getCreation_date_time()));
        Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(session\u2026e_time.toZonedDateTime())");
        return formatted;
    }

    @Override
    public int hashCode() {
        // Returns the class hash for every instance, in step with equals below.
        return SessionDecorator.class.hashCode();
    }

    // Any two instances of this class are treated as equal
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            Class<?> otherClass = other != null ? other.getClass() : null;
            return Intrinsics.areEqual(SessionDecorator.class, otherClass);
        }
    }

    public SessionDecorator(@NotNull Session session) {
        // Fails fast on a null session.
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }
}
