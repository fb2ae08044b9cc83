/*
 * Holds one recipe's nutrition, timing, ingredients and instructions as a Room entity, and works
 * out its rating from code every time the rating is read.
 */
package com.dalvano.android.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Rows live in the recipes table keyed by the string id; the rating getter uppercases only the
 * first character of code before the ColorRating lookup, so code "abc" is looked up as "Abc", and
 * a null code gives a null rating.
 */
@Entity(tableName = "recipes")
data class Recipe(
    @PrimaryKey
    var id: String = "",
    val name: String?,
    val description: String?,
    val calories: Int?,
    val category_name: String?,
    val code: String?,
    val total_carbohydrate: Double?,
    val net_carbohydrate: Double?,
    val total_fat: Double?,
    val protein: Double?,
    val heart_healthy: Boolean = false,
    val power_food: Boolean = false,
    val last_featured_at: Date?,
    val prep_time: Int?,
    val cook_time: Int?,
    val yield: String?,
    val item_type: String?,
    var vegan: Boolean = false,
    val thumbnail: Thumbnail?,
    val ingredients: List<Ingredient>?,
    val instructions: List<String>?
) {
    // Rating is derived from the recipe's code
    val rating: ColorRating?
        get() = code?.let { ColorRating.valueOf(it.replaceFirstChar(Char::titlecase)) }
}
