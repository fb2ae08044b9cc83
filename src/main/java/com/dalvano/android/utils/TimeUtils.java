package com.dalvano.android.utils;

import java.util.Date;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public final class TimeUtils {
    public static final TimeUtilsCompanion companion = new TimeUtilsCompanion(null);

    public static final class TimeUtilsCompanion {
        private TimeUtilsCompanion() {
        }

        public /* synthetic */ TimeUtilsCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns true when both are null and false when exactly one is null. Otherwise it
         * compares the local dates of both after conversion through ViewExtensions.toZonedDateTime.
         */
        public final boolean areSameDay(Date date, Date date2) {
            if (date == null && date2 == null) {
                return true;
            }
            if (date != null && date2 != null) {
                return Objects.equals(ViewExtensions.toZonedDateTime(date).toLocalDate(), ViewExtensions.toZonedDateTime(date2).toLocalDate());
            }
            return false;
        }

        public final String toTimeAgo(Instant since) {
            Duration elapsed = Duration.between(since, Instant.now());
            long millis = elapsed.toMillis();
            long minute = 60000;
            // Thresholds are in milliseconds and counts round down. 90,000 gives "1 minute ago",
            // 2,999,999 gives "49 minutes ago", and 3,000,000 up to 7,199,999 gives "1 hour ago".
            // 7,200,000 gives "2 hours ago" and 259,200,000 gives "3 days ago". A negative span,
            // from a since in the future, gives "just now".
            return millis < minute ? "just now" : millis < 120000 ? "1 minute ago" : millis < ((long) 3000000) ? (millis / minute) + " minutes ago" : millis < ((long) 7200000) ? "1 hour ago" : millis < 86400000 ? (millis / ((long) 3600000)) + " hours ago" : millis < 172800000 ? "1 day ago" : (millis / 86400000) + " days ago";
        }
    }
}
