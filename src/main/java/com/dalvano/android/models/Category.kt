/*
 * Room entity for the categories table, keyed by id; count and order default to zero when not
 * supplied.
 */
package com.dalvano.android.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "categories")
data class Category (
        @PrimaryKey
        var id: String = "",
        val parent_id: String?,
        val name: String?,
        val description: String?,
        val count: Int = 0,
        val order: Int = 0,
        val thumbnail: Thumbnail?
)
