/*
 * Holds the push-notification flag and the weight unit string, which default to false and
 * imperial, and can turn them into a two-entry map keyed by the field names.
 */
package com.dalvano.android.models;

import java.util.Map;

public final class UserSettings {
    private boolean push_notifications;
    private String weight_unit = "imperial";

    public final boolean getPush_notifications() {
        return this.push_notifications;
    }

    public final String getWeight_unit() {
        return this.weight_unit;
    }

    public final void setPush_notifications(boolean push_notifications) {
        this.push_notifications = push_notifications;
    }

    public final void setWeight_unit(String weight_unit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weight_unit, "<set-?>");
        this.weight_unit = weight_unit;
    }

    public final Map<String, Object> toMap() {
        return kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("push_notifications", Boolean.valueOf(this.push_notifications)), kotlin.TuplesKt.to("weight_unit", this.weight_unit));
    }

    public final WeightUnit weightUnit() {
        // Only the exact lowercase string metric gives Metric; any other value, such as METRIC,
        // falls back to Imperial.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.weight_unit, "metric")) {
            return WeightUnit.Metric;
        }
        return WeightUnit.Imperial;
    }
}
