package com.dalvano.android.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "groups")
data class Group(
    @PrimaryKey
    val id: String = "",
    val name: String? = null,
    var details: String? = null,  // This is mutable and optional
    var members_count: Int = 0,  // Mutable and defaults to 0
    val logo: Logo? = null,  // Optional
    val logo_type: String? = null,  // Optional
    var is_private: Boolean = false,  // Mutable, defaults to false
    val code: String? = null,  // Optional
    var slug: String? = null,  // Mutable, optional
    val requestors_count: Int = 0,  // Defaults to 0
    val featured_index: Int? = null,  // Optional
    var status: String? = null  // Mutable, optional
) {
    /**
     * Body properties are left out of equals, hashCode, toString and copy, and a copy starts them
     * as null.
     */
    @Ignore
    var group_membership: GroupMembership? = null  // Mutable and optional
    @Ignore
    var last_message: Message? = null  // Mutable and optional
    @Ignore
    var user: User? = null  // Mutable and optional

    companion object {
        /**
         * Fills only the fields the membership carries. Details, code and status stay null, and
         * is_private stays false.
         */
        fun newFromGroupMembership(groupMembership: GroupMembership): Group {
            return Group(
                id = groupMembership.group_id,
                name = groupMembership.group_name,
                members_count = groupMembership.group_members_count,
                logo = groupMembership.group_logo,
                logo_type = groupMembership.group_logo_type,
                slug = groupMembership.group_slug
            )
        }
    }
}
