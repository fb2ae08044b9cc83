/*
 * Room entity for the table series, keyed by id, with optional title, teaser and thumbnail.
 */
package com.dalvano.android.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "series")
data class Series(
    @PrimaryKey
    var id: String = "",
    val title: String? = null,
    val teaser: String? = null,
    val thumbnail: Thumbnail? = null
)
