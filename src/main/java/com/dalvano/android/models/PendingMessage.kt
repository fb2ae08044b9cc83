package com.dalvano.android.models

/**
 * Only id can be reassigned after construction; every other field is read-only and may be null.
 */
data class PendingMessage(
    var id: Int,
    val user_id: String?,
    val group_id: String?,
    val title: String?,
    val body: String?,
    val icon: String?,
    val created_at: String?,
    val user_name: String?
)
