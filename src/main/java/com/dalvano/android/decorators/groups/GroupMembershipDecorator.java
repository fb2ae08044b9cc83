/*
 * Turns a group membership into display strings and supplies a fallback wherever a value is
 * missing.
 */
package com.dalvano.android.decorators.groups;

import com.dalvano.android.models.GroupMembership;
import com.dalvano.android.models.Logo;

public final class GroupMembershipDecorator {
    private final GroupMembership groupMembership;

    /**
     * There is no null check, and every getter dereferences the membership, so a null one fails on
     * first use.
     */
    public GroupMembershipDecorator(GroupMembership groupMembership) { this.groupMembership = groupMembership; }

    public final String getGroupId() {
        return this.groupMembership.getGroup_id();
    }

    /**
     * A logo type such as "star" gives "group_icon_star". A null type falls back to
     * "group_icon_trophy".
     */
    public final String getIconName() {
        return this.groupMembership.getGroup_logo_type() != null ? "group_icon_" + this.groupMembership.getGroup_logo_type() : "group_icon_trophy";
    }

    /**
     * Returns the logo's getS() value, or null when the membership has no logo.
     */
    public final String haveLogoImage() {
        Logo group_logo = this.groupMembership.getGroup_logo();
        if (group_logo != null) {
            return group_logo.getS();
        }
        return null;
    }

    /**
     * Only a count of exactly 1 is singular: 1 gives "1 member", while 0 and 5 give "0 members"
     * and "5 members".
     */
    public final String getMembersText() {
        return this.groupMembership.getGroup_members_count() == 1 ? this.groupMembership.getGroup_members_count() + " member" : this.groupMembership.getGroup_members_count() + " members";
    }

    public final GroupMembership getMembership() {
        return this.groupMembership;
    }

    /**
     * A null name is shown as "Group".
     */
    public final String getGroupName() {
        String group_name = this.groupMembership.getGroup_name();
        return group_name != null ? group_name : "Group";
    }

    /**
     * A null slug becomes the empty string, so callers never receive null.
     */
    public final String getGroupSlug() {
        String group_slug = this.groupMembership.getGroup_slug();
        return group_slug != null ? group_slug : "";
    }
}
