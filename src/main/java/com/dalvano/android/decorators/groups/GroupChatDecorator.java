/*
 * Reads chat display text from one GroupMembership: a preview taken from the group's last message
 * content, and a title that is the same constant for every group.
 */
package com.dalvano.android.decorators.groups;

import com.dalvano.android.models.GroupMembership;

public final class GroupChatDecorator {
    private final GroupMembership groupMembership;
    /**
     * No null check is made here, so a null membership fails only later, with a
     * NullPointerException when getLastMessagePreview reads it.
     */
    public GroupChatDecorator(GroupMembership groupMembership) { this.groupMembership = groupMembership; }

    public final GroupMembership getGroupMembership() {
        return this.groupMembership;
    }

    /**
     * Falls back to a fixed prompt when the group has no last message content.
     */
    public final String getLastMessagePreview() {
        String content = this.groupMembership.getGroup_last_message_content();
        return content != null ? content : "Start the conversation!";

    }

    public final String getChatTitle() {
        return "Group Chat";
    }
}
