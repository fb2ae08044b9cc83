/*
 * Pairs a GroupMembership with its zero-based list position and exposes the member's avatar,
 * level, display name and rank label. Each member getter builds a UserProfileDecorator from the
 * membership's user and returns null when the membership has no user.
 */
package com.dalvano.android.view.group;

import com.dalvano.android.decorators.UserProfileDecorator;
import com.dalvano.android.models.GroupMembership;
import com.dalvano.android.models.User;

public final class GroupMemberRow {
    private final GroupMembership groupMembership;
    private final int position;

    public GroupMemberRow(GroupMembership groupMembership, int position) { this.groupMembership = groupMembership; this.position = position; }

    /**
     * A new decorator is built on every call, and nothing is cached between getters.
     */
    private final UserProfileDecorator memberProfile() {
        User member = this.groupMembership.getMember();
        UserProfileDecorator profile = member != null ? new UserProfileDecorator(member) : null;
        return profile;
    }

    public final String getMemberAvatar() {
        UserProfileDecorator profile = memberProfile();
        if (profile != null) {
            return profile.getAvatarUrl();
        }
        return null;
    }

    public final String getMemberLevel() {
        UserProfileDecorator profile = memberProfile();
        if (profile != null) {
            return profile.getLevelLabel();
        }
        return null;
    }

    public final String getRankLabel() {
        // Converts the zero-based position to a one-based rank, so position 0 gives "1." and
        // position 4 gives "5.".
        return (this.position + 1) + ".";
    }

    public final String getMemberName() {
        UserProfileDecorator profile = memberProfile();
        if (profile != null) {
            return profile.getDisplayName();
        }
        return null;
    }


}
