/*
 * Read-only view over a MealIdea that labels it as a food idea, trims its description and exposes
 * thumbnail URLs in three sizes.
 */
package com.dalvano.android.decorators.food

import com.dalvano.android.models.MealIdea

class MealIdeaDecorator(val mealIdea: MealIdea) {
    val typeLabel get() = "FOOD IDEA"

    val description get() = mealIdea.description?.trim()

    val id get() = mealIdea.id

    val name get() = mealIdea.name

    val largeImageUrl get() = mealIdea.thumbnail?.l

    val mediumImageUrl get() = mealIdea.thumbnail?.m

    val smallImageUrl get() = mealIdea.thumbnail?.s

    val isVegan get() = mealIdea.vegan

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // The javaClass check means an instance of a subclass never equals this one. Equality and
        // hashCode both rest on the wrapped MealIdea.
        if (o == null || javaClass != o.javaClass) return false
        val that = o as MealIdeaDecorator
        return mealIdea == that.mealIdea
    }

    override fun hashCode(): Int {
        return mealIdea.hashCode()
    }
}
