/*
 * Room entity for one recipe category, keyed by a string id with an optional name.
 */
package com.dalvano.android.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recipe_categories")
data class RecipeCategory(
    @PrimaryKey
    var id: String = "",
    val name: String?
)
