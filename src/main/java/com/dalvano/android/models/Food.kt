/*
 * Serializable description of a food, with optional nutrient values, serving size, images and a
 * code from which the rating is computed.
 */
package com.dalvano.android.models

import java.io.Serializable

/**
 * Nutrients are per serving and may be null. The rating is derived from code, as in Recipe.
 */
data class Food(
    val name: String? = null,
    val notes: String? = null,
    val brand_name: String? = null,
    val calories: Double? = null,
    val cholesterol: Double? = null,
    val dietary_fiber: Double? = null,
    val allulose: Double? = null,
    val sugar_alcohols: Double? = null,
    val sugars: Double? = null,
    val protein: Double? = null,
    val saturated_fat: Double? = null,
    val sodium: Double? = null,
    val total_carbohydrate: Double? = null,
    val total_fat: Double? = null,
    val net_carbohydrate: Double? = null,
    val serving_qty: Double? = null,
    val serving_unit: String? = null,
    val thumbnail: Thumbnail? = null,
    val photo_highres: String? = null,
    val code: String? = null,
    val heart_healthy: Boolean = false
) : Serializable {
    /**
     * The rating is computed again on every read. Only the first character is title-cased, so a
     * code of "abc" looks up the constant Abc. A null code gives a null rating, and a code that
     * names no ColorRating constant makes valueOf throw IllegalArgumentException.
     */
    val rating: ColorRating?
        get() = code?.let { ColorRating.valueOf(it.replaceFirstChar(Char::titlecase)) }
}
