/*
 * Models one row of a group chat list: a date header, a leader, text or image message, or a
 * loading row. Each item holds a required type, an optional date and message, and two display
 * flags, where only the show-user flag can change after construction. The list compares rows with
 * isSameItem, which asks whether two items are the same row, and with isSameContent, which asks
 * whether that row needs redrawing. getDateText and getAvatarUrl turn the date and the sender's
 * avatar into strings for display.
 */
package com.dalvano.android.ui.groupsChat.items;

import com.dalvano.android.models.Avatar;
import com.dalvano.android.models.ImageSize;
import com.dalvano.android.models.Message;
import com.dalvano.android.models.User;
import com.dalvano.android.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChatItem {

    private final ChatItemType type;
    private final Date date;
    private final Message message;
    /**
     * Changed after construction only through setNeedShowUser; it takes part in isSameContent for
     * Image, Text and Leader rows and in equals and hashCode.
     */
    private boolean isNeedShowUser;
    private boolean isNeedShowLine;

    public ChatItem(ChatItemType type, Date date, Message message, boolean isNeedShowUser, boolean isNeedShowLine) {
        // Only the type is required; date and message may be null, and every reader below checks
        // them for null.
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.date = date;
        this.message = message;
        this.isNeedShowUser = isNeedShowUser;
        this.isNeedShowLine = isNeedShowLine;
    }

    public final ChatItemType getType() {
        return this.type;
    }

    /**
     * Fills defaults from bit flags: bit 2 clears date, 4 clears message, 8 forces isNeedShowUser
     * true, 16 forces isNeedShowLine false; for example mask 6 keeps the flags as passed but sets
     * date and message to null.
     */
    public ChatItem(ChatItemType type, Date date, Message message, boolean isNeedShowUser, boolean isNeedShowLine, int mask, DefaultConstructorMarker $constructor_marker) {
        this(type, (mask & 2) != 0 ? null : date, (mask & 4) != 0 ? null : message, (mask & 8) != 0 ? true : isNeedShowUser, (mask & 16) != 0 ? false : isNeedShowLine);
    }

    public final Message getMessage() {
        return this.message;
    }

    /**
     * Formats the date as abbreviated month and two-digit day in the device's default locale,
     * giving an empty string rather than null when there is no date.
     */
    public final String getDateText() {
        if (this.date != null) {
            String result = new SimpleDateFormat("MMM dd", Locale.getDefault()).format(this.date);
            if (result != null) {
                return result;
            }
        }
        return "";
    }

    /**
     * Reads the requested size from the sender's avatar; a null message, user or avatar gives null
     * for that size, and then the fallback below runs.
     */
    public final String getAvatarUrl(ImageSize preferredSize) {
        User user;
        Avatar avatar;
        String result;
        Intrinsics.checkNotNullParameter(preferredSize, "preferredSize");
        switch (preferredSize) {
            case S:
                result = (this.message == null || (user = this.message.getUser()) == null || (avatar = user.getAvatar()) == null) ? null : avatar.getS();
                break;
            case M:
                result = (this.message == null || (user = this.message.getUser()) == null || (avatar = user.getAvatar()) == null) ? null : avatar.getM();
                break;
            case L:
                result = (this.message == null || (user = this.message.getUser()) == null || (avatar = user.getAvatar()) == null) ? null : avatar.getL();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (result != null) {
            return result;
        }
        // Fall back to the largest size that is available
        String tempUrl = (this.message == null || (user = this.message.getUser()) == null || (avatar = user.getAvatar()) == null) ? null : avatar.getL();
        if (tempUrl != null) {
            return ((user = this.message.getUser()) == null || (avatar = user.getAvatar()) == null) ? null : avatar.getL();
        }
        String tempUrl2 = (this.message == null || (user = this.message.getUser()) == null || (avatar = user.getAvatar()) == null) ? null : avatar.getM();
        if (tempUrl2 != null) {
            return ((user = this.message.getUser()) == null || (avatar = user.getAvatar()) == null) ? null : avatar.getM();
        }
        String tempUrl3 = (this.message == null || (user = this.message.getUser()) == null || (avatar = user.getAvatar()) == null) ? null : avatar.getS();
        if (tempUrl3 != null) {
            return ((user = this.message.getUser()) == null || (avatar = user.getAvatar()) == null) ? null : avatar.getS();
        }
        return null;
    }

    /**
     * Row identity check: both items must have the same type; date rows match on the same day,
     * every loading row matches any other, and message rows match on message id, so two null
     * messages also match.
     */
    public final boolean isSameItem(ChatItem item) {
        if (item != null && type == item.type) {
            switch (type) {
                case Date:
                    return TimeUtils.companion.areSameDay(date, item.date);
                case Loading:
                    return true;
                case Image:
                case Text:
                    return Intrinsics.areEqual(message != null ? message.getId() : null, item.message != null ? item.message.getId() : null);
                case Leader:
                    return Intrinsics.areEqual(message != null ? message.getId() : null, item.message != null ? item.message.getId() : null);
                default:
                    throw new NoWhenBranchMatchedException();
                }
        } else return false;
    }

    /**
     * Content check that isSameItem should have passed first: date rows compare the day again,
     * loading rows always match, image rows compare media URL and text or leader rows compare
     * message content, and those three also need equal show-user flags. isNeedShowLine is not
     * compared, so changing only it does not count as a change here.
     */
    public final boolean isSameContent(ChatItem item) {
        switch (type) {
            case Date:
                return TimeUtils.companion.areSameDay(date, item != null ? item.date : null);
            case Loading:
                break;
            case Image:
                // A null item returns false even if the message comparison accepted a null
                // argument.
                if (!(message != null && message.hasTheSameMediaUrl(item != null ? item.message : null)) || item == null || isNeedShowUser != item.isNeedShowUser) {
                    return false;
                }
                break;
            case Text:
                if (!(message != null && message.hasTheSameContent(item != null ? item.message : null)) || item == null || isNeedShowUser != item.isNeedShowUser) {
                    return false;
                }
                break;
            case Leader:
                if (!(message != null && message.hasTheSameContent(item != null ? item.message : null)) || item == null || isNeedShowUser != item.isNeedShowUser) {
                    return false;
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return true;
    }

    public final boolean isNeedShowLine() {
        return isNeedShowLine;
    }

    public final boolean isNeedShowUser() {
        return isNeedShowUser;
    }

    public final void setNeedShowUser(boolean isNeedShowUser) {
        this.isNeedShowUser = isNeedShowUser;
    }

    public String toString() {
        return "ChatItem(type=" + this.type + ", date=" + this.date + ", message=" + this.message + ", isNeedShowUser=" + this.isNeedShowUser + ", isNeedShowLine=" + this.isNeedShowLine + ')';
    }

    /**
     * Combines all five fields with the multiplier 31, matching equals; since setNeedShowUser
     * changes the hash, an item should not be changed while it sits in a hash-based collection.
     */
    public int hashCode() {
        int result = this.type != null ? this.type.hashCode() : 0;
        result = (result * 31) + (this.date == null ? 0 : this.date.hashCode());
        result = (result * 31) + (this.message == null ? 0 : this.message.hashCode());
        int hashCode = this.isNeedShowUser ? (result * 31) + 1 : (result * 31) + 0;
        hashCode = (31 * hashCode) + (this.isNeedShowLine ? 1 : 0);
        return hashCode;
    }

    /**
     * Equal only when all five fields match, unlike isSameItem and isSameContent, which compare
     * only some of them.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChatItem) {
                ChatItem chatItem = (ChatItem) obj;
                if (!Intrinsics.areEqual(this.type, chatItem.type) || !Intrinsics.areEqual(this.date, chatItem.date) || !Intrinsics.areEqual(this.message, chatItem.message) || this.isNeedShowUser != chatItem.isNeedShowUser || this.isNeedShowLine != chatItem.isNeedShowLine) {
                    return false;
                }
            } else return false;
        }

        return true;
    }
}
