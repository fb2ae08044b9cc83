/*
 * Room entity for the table group_memberships, keyed by id, that also serves as a Gson model.
 * member and group are marked @Ignore, so Room neither stores nor restores them, and they keep
 * their null defaults on rows read back.
 */
package com.dalvano.android.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The group_* fields copy the embedded group, so a stored membership can be shown without it.
 */
@Entity(tableName = "group_memberships")
data class GroupMembership(
    @PrimaryKey
    var id: String = "",
    var status: String? = null,
    var role: String? = null,
    @Ignore
    var member: User? = null,
    @Ignore
    var group: Group? = null,
    var settings: Settings? = null,
    var group_id: String = "",
    var group_name: String? = null,
    var group_slug: String? = null,
    var group_members_count: Int = 0,
    var group_logo: Logo? = null,
    var group_logo_type: String? = null,
    var group_last_message_content: String? = null
) {
    /**
     * Gson fills pushNotifications from the JSON key push_notifications.
     */
    data class Settings(
        @SerializedName("push_notifications")
        var pushNotifications: Boolean? = null
    )
}
