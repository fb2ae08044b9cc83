package com.dalvano.android.models

/**
 * Nullable fields have no defaults, so callers must pass them, even as null.
 */
data class Category (
        var id: String = "",
        val parent_id: String?,
        val name: String?,
        val description: String?,
        val count: Int = 0,
        val order: Int = 0,
        val thumbnail: Thumbnail?
)
