/*
 * Wraps a Recipe for display, exposing its fields and formatting times and nutrients. Unlike
 * FoodDecorator, a missing value yields null rather than a zero string. Nutrient amounts keep at
 * most one decimal through DecimalFormat, while times are cut to whole minutes. Equality and
 * hashing delegate to the wrapped Recipe.
 */
package com.dalvano.android.decorators.food

import com.dalvano.android.models.ColorRating
import com.dalvano.android.models.Recipe
import java.text.DecimalFormat

class RecipeDecorator(val recipe: Recipe) {

    val healthRating get() = BadgeDecorator(recipe.rating, recipe.heart_healthy)

    val calories get() = recipe.calories?.toInt()?.toString()

    val categoryName get() = recipe.category_name

    fun formatCookTime(): String? {
        // A cook_time of 12.9 becomes "12 min", since toInt() drops the fraction.
        return recipe.cook_time?.let { time -> "${time.toInt()} min" }
    }

    val description get() = recipe.description?.trim()

    fun formatTotalFat(): String? {
        return recipe.total_fat?.let {
            "${DecimalFormat("0.#").format(it.toDouble())}g"
        }
    }

    val id get() = recipe.id

    val ingredients get() = recipe.ingredients

    /**
     * toList() turns the instructions into a List; a null instructions field stays null.
     */
    val instructions get() = recipe.instructions?.toList()

    val itemType get() = recipe.item_type

    val name get() = recipe.name

    fun formatNetCarbs(): String? {
        return recipe.net_carbohydrate?.let {
            "${DecimalFormat("0.#").format(it.toDouble())}g"
        }
    }

    fun formatPrepTime(): String? {
        return recipe.prep_time?.let { prepTime -> "${prepTime.toInt()} min" }
    }

    fun formatProtein(): String? {
        return recipe.protein?.let {
            "${DecimalFormat("0.#").format(it.toDouble())}g"
        }
    }

    val ratingIcon: String?
        get() = when (recipe.rating) {
            ColorRating.Green -> "food_rating_green_circle"
            ColorRating.Yellow -> "food_rating_yellow_circle"
            ColorRating.Red -> "food_rating_red_circle"
            else -> null
        }

    val largeImageUrl get() = recipe.thumbnail?.l

    val smallImageUrl get() = recipe.thumbnail?.s

    val `yield` get() = recipe.`yield`

    val isVegan get() = recipe.vegan

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as RecipeDecorator
        return recipe == that.recipe
    }

    override fun hashCode(): Int {
        return recipe.hashCode()
    }
}
