/*
 * Room row linking one category to one post; each pair is unique.
 */
package com.dalvano.android.models

import androidx.room.Entity

@Entity(tableName = "categories_posts", primaryKeys = ["category_id", "post_id"])
data class CategoriesPosts (
        val category_id: String = "",
        val post_id: String = ""
)
