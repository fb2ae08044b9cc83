/*
 * Immutable report of a failed session, built by Factory.create from a SessionIssue, values read
 * from a DeviceSession, and the current time. create passes these values by position, so each
 * session value lands in the constructor parameter at the same place. equals, hashCode and
 * toString cover all ten fields, so two reports match only if every field matches, the timestamp
 * included.
 */
package com.dalvano.android.lib.log;

import org.threeten.bp.ZonedDateTime;

public final class FailedSession {
    /**
     * Shared stateless factory; reports are built through this instance's create method.
     */
    public static final Factory factory = new Factory(null);
    private final Double adcMinMoving10;
    private final String creationDateTime;
    private final Double deviceCalibratedModifier;
    private final String deviceName;
    private final String firmwareVersion;
    private final String rawData;
    private final String reason;
    private final double value;
    private final String version;
    private final Integer voltageData;

    public static final class Factory {
        private Factory() {
        }

        public final FailedSession create(SessionIssue sessionIssue, DeviceSession deviceSession) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionIssue, "reason");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceSession, "session");
            // Each session value is read once here, so the report keeps the values the session
            // held at this moment.
            String deviceName = deviceSession.getDeviceName();
            String version = deviceSession.getVersion();
            Double slope = deviceSession.getSlope();
            Integer mark = deviceSession.getMark();
            // The issue's value becomes the reason, which the constructor requires to be non-null,
            // as it does for the session log.
            String value = sessionIssue.getValue();
            Double moving10 = deviceSession.getMoving10();
            String tag = deviceSession.getTag();
            // Integer kpLevel = deviceSession.getKpLevel();
            Integer kpLevel = deviceSession.getKpLevel();
            // A null kpLevel becomes 0.0, and kpLevel 7 becomes 7.0.
            double intValue = kpLevel != null ? (double) kpLevel.intValue() : 0.0d;
            String log = deviceSession.getLog();
            // Uses the system default zone in ISO_DATE_TIME form, which includes the offset and,
            // for a region zone, the zone id in brackets.
            String creationDateTime = ZonedDateTime.now().format(org.threeten.bp.format.DateTimeFormatter.ISO_DATE_TIME);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(creationDateTime, "ZonedDateTime.now().form\u2026eFormatter.ISO_DATE_TIME)");
            // Mapping by position: slope becomes deviceCalibratedModifier, mark becomes
            // voltageData, moving10 becomes adcMinMoving10, tag becomes firmwareVersion, kpLevel
            // becomes value, and log becomes rawData.
            return new FailedSession(deviceName, version, slope, mark, value, moving10, tag, intValue, log, creationDateTime);
        }

        /**
         * Delegates to the private constructor and ignores the marker, which the static field
         * passes as null.
         */
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Only reason, rawData and creationDateTime must be non-null, and a null in any of them is
     * rejected with an exception; the other six reference parameters may be null.
     */
    public FailedSession(String deviceName, String version, Double deviceCalibratedModifier, Integer voltageData, String reason, Double adcMinMoving10, String firmwareVersion, double value, String rawData, String creationDateTime) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "reason");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rawData, "rawData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(creationDateTime, "creationDateTime");
        this.deviceName = deviceName;
        this.version = version;
        this.deviceCalibratedModifier = deviceCalibratedModifier;
        this.voltageData = voltageData;
        this.reason = reason;
        this.adcMinMoving10 = adcMinMoving10;
        this.firmwareVersion = firmwareVersion;
        this.value = value;
        this.rawData = rawData;
        this.creationDateTime = creationDateTime;
    }

    public final Double getAdcMinMoving10() {
        return this.adcMinMoving10;
    }

    public final String getCreationDateTime() {
        return this.creationDateTime;
    }

    public final Double getDeviceCalibratedModifier() {
        return this.deviceCalibratedModifier;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public final String getRawData() {
        return this.rawData;
    }

    public final String getReason() {
        return this.reason;
    }

    public final double getValue() {
        return this.value;
    }

    public final String getVersion() {
        return this.version;
    }

    public final Integer getVoltageData() {
        return this.voltageData;
    }

    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise only another FailedSession can match.
        if (this != obj) {
            if (obj instanceof FailedSession) {
                FailedSession failedSession = (FailedSession) obj;
                // areEqual treats two nulls as equal, and Double.compare counts NaN equal to NaN
                // and 0.0 different from -0.0, which matches Double.hashCode below.
                return kotlin.jvm.internal.Intrinsics.areEqual(this.deviceName, failedSession.deviceName) && kotlin.jvm.internal.Intrinsics.areEqual(this.version, failedSession.version) && kotlin.jvm.internal.Intrinsics.areEqual(this.deviceCalibratedModifier, failedSession.deviceCalibratedModifier) && kotlin.jvm.internal.Intrinsics.areEqual(this.voltageData, failedSession.voltageData) && kotlin.jvm.internal.Intrinsics.areEqual(this.reason, failedSession.reason) && kotlin.jvm.internal.Intrinsics.areEqual(this.adcMinMoving10, failedSession.adcMinMoving10) && kotlin.jvm.internal.Intrinsics.areEqual(this.firmwareVersion, failedSession.firmwareVersion) && Double.compare(this.value, failedSession.value) == 0 && kotlin.jvm.internal.Intrinsics.areEqual(this.rawData, failedSession.rawData) && kotlin.jvm.internal.Intrinsics.areEqual(this.creationDateTime, failedSession.creationDateTime);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.deviceName;
        int i2 = 0;
        // A 31-multiplier chain over the fields in constructor order, adding 0 for each null, so
        // equal objects always produce equal hashes.
        int hashCode = (((((str != null ? str.hashCode() : 0) * 31) + (this.version != null ? this.version.hashCode() : 0)) * 31) + (this.deviceCalibratedModifier != null ? this.deviceCalibratedModifier.hashCode() : 0)) * 31;
        Integer num = this.voltageData;
        int hashCode2 = (((((hashCode + (num != null ? num.hashCode() : 0)) * 31) + (this.reason != null ? this.reason.hashCode() : 0)) * 31) + (this.adcMinMoving10 != null ? this.adcMinMoving10.hashCode() : 0)) * 31;
        String str2 = this.firmwareVersion;
        int hashCode3 = (((((hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31) + Double.hashCode(this.value)) * 31) + (this.rawData != null ? this.rawData.hashCode() : 0)) * 31;
        String str3 = this.creationDateTime;
        if (str3 != null) {
            i2 = str3.hashCode();
        }
        return hashCode3 + i2;
    }

    public String toString() {
        // Lists every field in constructor order; null fields print as null.
        return "FailedSession(deviceName=" + this.deviceName + ", version=" + this.version + ", deviceCalibratedModifier=" + this.deviceCalibratedModifier + ", voltageData=" + this.voltageData + ", reason=" + this.reason + ", adcMinMoving10=" + this.adcMinMoving10 + ", firmwareVersion=" + this.firmwareVersion + ", value=" + this.value + ", rawData=" + this.rawData + ", creationDateTime=" + this.creationDateTime + ")";
    }
}
