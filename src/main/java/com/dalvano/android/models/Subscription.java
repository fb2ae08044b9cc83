/*
 * Holds a subscription's level, provider, status, period end and cancel-at-period-end flag. Each
 * field is nullable and is set through plain setters that accept null. The companion exposes a
 * shared, fixed list of three status strings, and a status can be checked against that list with
 * contains.
 */
package com.dalvano.android.models;

import java.util.List;

public final class Subscription {
    public static final Companion Companion = new Companion(null);
    /**
     * Created once when the class loads; getProblemStatuses returns this same list instance on
     * every call.
     */
    private static final List<String> problemStatuses = kotlin.collections.CollectionsKt.listOf(new String[]{"incomplete", "past_due", "unpaid"});
    private Boolean cancel_at_period_end;
    /**
     * A ThreeTen backport timestamp that keeps both the instant and its time zone; it is null
     * until set.
     */
    private org.threeten.bp.ZonedDateTime current_period_end;
    private String level;
    private String provider;
    private String status;

    public static final class Companion {
        private Companion() {
        }

        public final List<String> getProblemStatuses() {
            return Subscription.problemStatuses;
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public final Boolean getCancel_at_period_end() {
        return this.cancel_at_period_end;
    }

    public final org.threeten.bp.ZonedDateTime getCurrent_period_end() {
        return this.current_period_end;
    }

    public final String getLevel() {
        return this.level;
    }

    public final String getProvider() {
        return this.provider;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setCancel_at_period_end(Boolean cancel_at_period_end) {
        this.cancel_at_period_end = cancel_at_period_end;
    }

    public final void setCurrent_period_end(org.threeten.bp.ZonedDateTime current_period_end) {
        this.current_period_end = current_period_end;
    }

    public final void setLevel(String level) {
        this.level = level;
    }

    public final void setProvider(String provider) {
        this.provider = provider;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
