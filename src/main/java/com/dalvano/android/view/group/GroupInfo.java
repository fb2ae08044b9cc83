/*
 * Wraps a Group and derives strings from its fields: a member count with singular or plural
 * wording, a name that falls back to "Group", an icon name built from the logo type, and the
 * logo's getS value.
 */
package com.dalvano.android.view.group;

import com.dalvano.android.models.Group;
import com.dalvano.android.models.Logo;

public final class GroupInfo {
    private final Group group;

    public GroupInfo(Group group) { this.group = group; }

    public final String getMembersText() {
        // Only a count of exactly 1 takes the singular, so 1 gives "1 member" while 0 gives "0
        // members".
        return this.group.getMembers_count() == 1 ? this.group.getMembers_count() + " member" : this.group.getMembers_count() + " members";
    }

    public final String getGroupName() {
        String name = this.group.getName();
        return name != null ? name : "Group";
    }

    public final String getGroupId() {
        return this.group.getId();
    }

    public final String getIconName() {
        // A logo type "x" yields "group_icon_x", and a null type falls back to
        // "group_icon_trophy".
        return this.group.getLogo_type() != null ? "group_icon_" + this.group.getLogo_type() : "group_icon_trophy";
    }

    public final String getLogoImage() {
        Logo logo = this.group.getLogo();
        // Null when the group has no logo.
        if (logo != null) {
            return logo.getS();
        }
        return null;
    }
}
