/*
 * Room entity for table posts keyed by id, with nullable content fields and an order that defaults
 * to 0.
 */
package com.dalvano.android.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "posts")
data class Post (
    @PrimaryKey
    var id: String = "",
    val title: String?,
    val thumbnail_url: String?,
    val content: String?,
    val order: Int = 0,
    val access: List<String>?
)
