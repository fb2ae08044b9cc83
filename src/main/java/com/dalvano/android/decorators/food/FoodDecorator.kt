/*
 * Wraps a Food model and turns its nullable fields into display strings. Most nutrient formatters
 * drop the fraction with toInt() and append a unit, giving "0g" or "0mg" when the field is null.
 * formatCalories returns an empty string for null instead. describeNetCarbs joins the serving-size
 * and net-carb strings into one sentence. Every property reads the model again on each access.
 */
package com.dalvano.android.decorators.food

import com.dalvano.android.models.ColorRating
import com.dalvano.android.models.Food
import com.dalvano.android.utils.LogTagged
import java.text.DecimalFormat

class FoodDecorator(val food: Food) : LogTagged {
    fun describeNetCarbs(): String {
        // With serving_qty 1.0, serving_unit "cup" and net_carbohydrate 12.7 this yields "1 cup is
        // 12g net carbs".
        return "${formatServingSize()} is ${formatNetCarbs()} net carbs"
    }

    private fun formatNetCarbs() = "${food.net_carbohydrate?.toInt() ?: 0}g"

    fun formatAllulose(): String {
        return if (food.allulose == null) {
            "0g"
        } else {
            "${food.allulose.toInt()}g"
        }
    }

    /**
     * This is a custom getter, so each read builds a new BadgeDecorator from the current rating
     * and heart_healthy values.
     */
    val badgeDecorator get() = BadgeDecorator(food.rating, food.heart_healthy)

    fun formatCalories(): String {
        // Unlike the other formatters, a null value gives an empty string rather than a zero, and
        // no unit is added.
        return "${if (food.calories != null) food.calories.toInt() else ""}"
    }

    fun formatCholesterol(): String {
        return if (food.cholesterol == null) {
            "0mg"
        } else {
            "${food.cholesterol.toInt()}mg"
        }
    }

    val detail get() = food.brand_name

    fun formatDietaryFiber(): String {
        return if (food.dietary_fiber == null) {
            "0g"
        } else {
            "${food.dietary_fiber.toInt()}g"
        }
    }

    val name get() = food.name

    val description get() = food.notes

    fun formatProtein(): String {
        return if (food.protein == null) {
            "0g"
        } else {
            "${food.protein.toInt()}g"
        }
    }

    val ratingIcon: String?
        get() = when (food.rating) {
            ColorRating.Green -> "food_rating_green_circle"
            ColorRating.Yellow -> "food_rating_yellow_circle"
            ColorRating.Red -> "food_rating_red_circle"
            else -> null
        }

    fun formatSaturatedFat(): String {
        return if (food.saturated_fat == null) {
            "0g"
        } else {
            "${food.saturated_fat.toInt()}g"
        }
    }

    fun formatServingSize(): String {
        val servingQty =
            food.serving_qty?.let { DecimalFormat("0.#").format(it.toDouble()) } ?: ""
        // trim() removes the stray space when either part is missing; with both null the result is
        // empty.
        return "$servingQty ${food.serving_unit ?: ""}".trim()
    }

    fun formatSodium(): String {
        return if (food.sodium == null) {
            "0mg"
        } else {
            "${food.sodium.toInt()}mg"
        }
    }

    fun formatSugarAlcohols(): String {
        return if (food.sugar_alcohols == null) {
            "0g"
        } else {
            "${food.sugar_alcohols.toInt()}g"
        }
    }

    fun formatSugars(): String {
        return if (food.sugars == null) {
            "0g"
        } else {
            "${food.sugars.toInt()}g"
        }
    }

    /**
     * The elvis covers the whole chain, so the high-res photo is used both when thumbnail is null
     * and when its l entry is null.
     */
    val imageUrl get() = food.thumbnail?.l ?: food.photo_highres

    val smallPhotoUrl get() = food.thumbnail?.s ?: food.photo_highres

    fun formatTotalCarbohydrate(): String {
        return if (food.total_carbohydrate == null) {
            "0g"
        } else {
            "${food.total_carbohydrate.toInt()}g"
        }
    }

    fun formatTotalFat(): String {
        return if (food.total_fat == null) {
            "0g"
        } else {
            "${food.total_fat.toInt()}g"
        }
    }
}
