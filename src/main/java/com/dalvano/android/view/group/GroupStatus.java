package com.dalvano.android.view.group;

import com.dalvano.android.models.ActivationStatus;
import com.dalvano.android.models.Group;
import com.dalvano.android.models.GroupMembership;

public final class GroupStatus {
    private final Group group;

    public GroupStatus(Group group) { this.group = group; }

    /**
     * Returns null when there is no membership, no status string, or no constant with that status
     * value.
     */
    public final ActivationStatus getMembershipStatus() {
        GroupMembership membership = this.group.getGroup_membership(); ActivationStatus status = null;
        if (membership != null) {
            String string = membership.getStatus();
            if (string != null) {
                // Match the membership's status string against the enum status values
                for (ActivationStatus candidate : ActivationStatus.values()) {
                    if (candidate.getStatus().equals(string)) {
                        status = candidate;
                        break;
                    }
                }
                return status;
            }
        }
        return null;
    }

    /**
     * Null when the group has no membership.
     */
    public final String getRole() {
        GroupMembership membership = this.group.getGroup_membership();
        return membership != null ? membership.getRole() : null;
    }

    public final boolean isPrivate() {
        return this.group.is_private();
    }
}
