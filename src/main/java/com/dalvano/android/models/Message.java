/*
 * Chat message model filled by Gson from the JSON field names in the annotations. createdAt is
 * kept as a raw string and parsed on demand with one shared UTC formatter, then shown as a short
 * local time. Messages sort newest first by comparing the raw createdAt strings, and messages with
 * a missing or blank timestamp sort ahead of all dated ones. The companion exposes the same
 * formatter for building and reading timestamps.
 */
package com.dalvano.android.models;

import com.dalvano.android.utils.LogTagged;
import com.google.gson.annotations.SerializedName;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Message implements Comparable<Message>, LogTagged {
    public static final String MESSAGE_TYPE_NEW_LEADER = "new_leader";
    public static final String MESSAGE_TYPE_USER = "user";
    public static final MessageCompanion Companion = new MessageCompanion((DefaultConstructorMarker) null);
    private static final SimpleDateFormat dateFormat;
    private static final DateFormat timeFormat;
    @SerializedName("content")
    private String content;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("group")
    private Group group;
    /**
     * Starts as an empty string, and setId rejects null.
     */
    @SerializedName("id")
    private String id = "";
    @SerializedName("media_url")
    private String mediaUrl;
    @SerializedName("message_type")
    private String messageType;
    @SerializedName("sender")
    private User user;

    static {
        // The Z pattern reads numeric zone offsets such as +0000, and the UTC zone sets the offset
        // written when formatting.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        dateFormat = simpleDateFormat;
        // Style 3 is DateFormat.SHORT, in the default locale current when the class loads.
        DateFormat timeInstance = SimpleDateFormat.getTimeInstance(3);
        timeFormat = timeInstance;
    }

    public final String displayContent() {
        String str = this.content;
        // A null content is shown as an image attachment placeholder.
        return str == null ? "Attachment: 1 image" : str;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Returns null when createdAt is null or cannot be parsed, logging the failed string, unlike
     * parseDate, which falls back to the current time.
     */
    public final Date getDate() {
        Date date = null;
        String str = this.createdAt;
        if (str != null) {
            try {
                date = dateFormat.parse(str);
            } catch (ParseException e) {
                getLogger().d("Failed to parse: " + this.createdAt);
            }
        }
        return date;
    }

    public final Group getGroup() {
        return this.group;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public String getLogTag() {
        return LogTagged.LogTaggedDefaults.defaultLogTag(this);
    }

    public timber.log.Timber.Tree getLogger() {
        return LogTagged.LogTaggedDefaults.getLogger(this);
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final String getMessageType() {
        return this.messageType;
    }

    /**
     * Yields an empty string whenever getDate gives null.
     */
    public final String getTime() {
        Date date = getDate();
        if (date != null) {
            String it = timeFormat.format(date);
            if (it != null) {
                return it;
            }
        }
        return "";
    }

    public final User getUser() {
        return this.user;
    }

    public final boolean hasTheSameContent(Message message) {
        // A null message or a different id gives false even when the contents match.
        if (message == null || !Intrinsics.areEqual(this.id, message.id) || !Intrinsics.areEqual(this.content, message.content)) {
            return false;
        }
        return true;
    }

    public final boolean hasTheSameMediaUrl(Message message) {
        // Same rule as hasTheSameContent, but compares mediaUrl instead of content.
        if (message == null || !Intrinsics.areEqual(this.id, message.id) || !Intrinsics.areEqual(this.mediaUrl, message.mediaUrl)) {
            return false;
        }
        return true;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    public final void setCreatedAt(String str) {
        this.createdAt = str;
    }

    public final void setGroup(Group group2) {
        this.group = group2;
    }

    public final void setId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.id = str;
    }

    public final void setMediaUrl(String str) {
        this.mediaUrl = str;
    }

    public final void setMessageType(String str) {
        this.messageType = str;
    }

    public final void setUser(User user2) {
        this.user = user2;
    }

    public static final class MessageCompanion {
        private MessageCompanion() {
        }

        public final String formatDate(Date date) {
            Intrinsics.checkNotNullParameter(date, "date");
            // Dates are written in the UTC ISO-like pattern, so formatDate and parseDate
            // round-trip.
            String format = Message.dateFormat.format(date);
            Intrinsics.checkNotNullExpressionValue(format, "dateFormat.format(date)");
            return format;
        }

        public final Date parseDate(String str) {
            Date date;
            // Never returns null: null or unparseable input gives the current time.
            if (str == null) {
                return new Date();
            }
            try {
                date = Message.dateFormat.parse(str);
            } catch (ParseException e) {
                date = new Date();
            }
            Intrinsics.checkNotNullExpressionValue(date, "try {\n                  … Date()\n                }");
            return date;
        }

        public MessageCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public int compareTo(Message other) {
        Intrinsics.checkNotNullParameter(other, "other");
        String str = this.createdAt;
        int i = 0;
        // Two blank or missing timestamps compare as equal.
        if (str == null || StringsKt.isBlank(str)) {
            String str2 = other.createdAt;
            if (str2 == null || StringsKt.isBlank(str2)) {
                return i;
            }
        }
        String str3 = this.createdAt;
        if (!(str3 == null || StringsKt.isBlank(str3))) {
            String str4 = other.createdAt;
            // A dated message sorts after one without a timestamp.
            if (str4 == null || StringsKt.isBlank(str4)) {
                i = 1;
            }
            if (i == 0) {
                String ownCreatedAt = this.createdAt;
                Intrinsics.checkNotNull(ownCreatedAt);
                String otherCreatedAt = other.createdAt;
                Intrinsics.checkNotNull(otherCreatedAt);
                // Newest first
                return -ownCreatedAt.compareTo(otherCreatedAt);
            }
        }
        // Reached with i = 1 when only this message is dated, giving 1, or with i = 0 when only
        // the other message is dated, giving -1.
        return i == 1 ? 1 : -1;
    }
}
