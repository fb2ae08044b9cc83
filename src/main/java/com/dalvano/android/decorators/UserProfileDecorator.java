/*
 * Derives profile display values from a User. It gives the avatar URL from the getS accessor, a
 * name that falls back to the username, and a level line that joins the current session's level
 * with relative-time text from TimeUtils.
 */
package com.dalvano.android.decorators;

import com.dalvano.android.models.Avatar;
import com.dalvano.android.models.User;
import com.dalvano.android.utils.TimeUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.Instant;
import org.threeten.bp.chrono.ChronoZonedDateTime;

public final class UserProfileDecorator {
    @NotNull
    private final User user;

    @Nullable
    public final String getAvatarUrl() {
        Avatar avatar = this.user.getAvatar();
        // Null when the user has no avatar.
        return avatar != null ? avatar.getS() : null;
    }

    @Nullable
    public final String getDisplayName() {
        String name = this.user.getName();
        // Falls back to the username when no name is set
        boolean nameIsBlank = name == null || StringsKt.isBlank(name);
        return !nameIsBlank ? this.user.getName() : this.user.getUsername();
    }

    @Nullable
    public final String getLevelLabel() {
        // Both the session level and its timestamp must be present, otherwise the result is null.
        Double currentSession = this.user.getCurrentSession();
        if (currentSession != null) {
            double level = currentSession.doubleValue();
            ChronoZonedDateTime<?> currentSessionAt = this.user.getCurrentSessionAt();
            if (currentSessionAt != null) {
                // A level of 4.7 truncates to 4, giving "Level 4 - " followed by the TimeUtils
                // text; 8.0 gives "Level 6+ - ".
                String levelLabel = (new LevelFormatter((int)level)).getLevelLabel();
                TimeUtils.TimeUtilsCompanion timeUtils = TimeUtils.companion;
                Instant instant = currentSessionAt.toInstant();
                Intrinsics.checkNotNullExpressionValue(instant, "currentSessionAt.toInstant()");
                return "Level " + levelLabel + " - " + timeUtils.toTimeAgo(instant);
            }
        }

        return null;
    }

    public UserProfileDecorator(@NotNull User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
    }
}
